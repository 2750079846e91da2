/*
 * Holds, per activity, the mod on show and the download that ModFragment saw finish.
 */
package com.melvovo.sample

import androidx.lifecycle.ViewModel

class ModViewModel : ViewModel() {
    var localMod: Mod? = null
    var download: Download? = null
}
