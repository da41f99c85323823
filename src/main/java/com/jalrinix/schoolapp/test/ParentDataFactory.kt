package com.jalrinix.schoolapp.test

/** A titled group of child rows, shown as one card with its own list. */
data class ParentModel(val title: String, val children: List<ChildModel>)

object ParentDataFactory {

    private const val CHILDREN_PER_PARENT = 5

    /** count parents, titled by their number, each with CHILDREN_PER_PARENT rows. */
    fun getParents(count: Int): List<ParentModel> = (1..count).map { p ->
        ParentModel("Item $p", (1..CHILDREN_PER_PARENT).map { c -> ChildModel(title = "Item $p.$c") })
    }
}
