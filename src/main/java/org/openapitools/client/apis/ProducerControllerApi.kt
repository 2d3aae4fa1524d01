package org.openapitools.client.apis

interface ProducerControllerApi
