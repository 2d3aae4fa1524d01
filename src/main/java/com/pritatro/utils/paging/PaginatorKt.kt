package com.pritatro.utils.paging
