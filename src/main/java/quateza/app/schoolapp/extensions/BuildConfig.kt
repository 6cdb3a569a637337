/*
 * isDebug is true only when the build flavor is named demo.
 */
package quateza.app.schoolapp.extensions

import quateza.app.schoolapp.BuildConfig

val isDebug: Boolean
    get() = BuildConfig.FLAVOR == "demo"
