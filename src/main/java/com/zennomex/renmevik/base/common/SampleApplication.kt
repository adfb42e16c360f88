/*
 * Starts the app through Tinker's loader with all patch types enabled; the delegate is named by a
 * string, so renaming TinkerApplicationLike means updating it.
 */
package com.zennomex.renmevik.base.common

import com.tencent.tinker.loader.app.TinkerApplication
import com.tencent.tinker.loader.shareutil.ShareConstants

class SampleApplication : TinkerApplication {
    constructor() : super(
        ShareConstants.TINKER_ENABLE_ALL,
        "com.zennomex.renmevik.base.common.TinkerApplicationLike",
        "com.tencent.tinker.loader.TinkerLoader",
        false
    )
}
