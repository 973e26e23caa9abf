/*
 * Application class that adds nothing to BaseApplication.
 */
package cn.peltetro.rq.helper

import h6.BaseApplication

class GlideRQApp : BaseApplication()
