package com.jalrinix.schoolapp.model

/** A spinner item that carries an id beside its name. */
data class NameId(val id: Int, val name: String)
