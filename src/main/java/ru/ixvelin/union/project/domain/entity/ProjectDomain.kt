/*
 * Project model shared by the mapper, repository, interactor and list-item conversion.
 */
package ru.ixvelin.union.project.domain.entity

data class ProjectDomain(
    val id: String,
    val catalogItemName: String,
    val code: String,
    val name: String
)
