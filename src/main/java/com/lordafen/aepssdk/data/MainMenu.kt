package com.lordafen.aepssdk.data

/** A home menu cell: its title and the name of its drawable. */
data class MainMenu(val name: String, val drawable: String)
