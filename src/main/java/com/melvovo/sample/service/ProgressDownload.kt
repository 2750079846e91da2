/*
 * One progress report: the download's file name and its percent.
 */
package com.melvovo.sample.service

import java.io.Serializable

class ProgressDownload(val id: String, val progress: Int) : Serializable
