/*
 * A mod's list or page data, in which every field may be absent.
 */
package com.melvovo.sample

import java.io.Serializable

data class Mod(
    val title: String?,
    val text: String?,
    val images: ArrayList<String>?,
    val downloads: ArrayList<Download>?
) : Serializable
