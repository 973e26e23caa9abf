package h6

import cn.peltetro.rq.MyApplication

/**
 * The parent of the manifest's application class; the application's start is MyApplication's.
 */
open class BaseApplication : MyApplication()
