/*
 * One file to fetch: its local name and URL, carried in intents.
 */
package com.melvovo.sample

import java.io.Serializable

data class Download(val fileName: String, val url: String) : Serializable
