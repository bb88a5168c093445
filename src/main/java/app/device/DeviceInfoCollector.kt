/*
 * Gathers a one-off snapshot of Android device and runtime properties into a nested map.
 * collectInfo fills two insertion-ordered maps side by side: raw holds the measured values, and
 * status records one outcome per component ("available", "unavailable", "partial", "error" or
 * "software_renderer"). Each probe runs in its own try, so a failure marks only that component as
 * "error" and later probes still run. The GPU probe creates a temporary EGL context and pbuffer,
 * reads GL strings and limits through queryGlInteger, and releases everything in a finally block.
 * The returned map holds an overall status, the per-component status map and the raw map.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build

import java.time.ZoneId
import java.util.regex.Pattern

/**
 * The context supplies resources, the package manager and the activity service; the class keeps no
 * state between calls, so collectInfo can run repeatedly.
 */
class DeviceInfoCollector(@JvmField val context: Context) {

    /**
     * Returns a map with the keys "status", "component_status" and "raw"; raw keys are added only
     * for values that were actually read.
     */
    fun collectInfo(): Map<String, Any?> {
        val raw = linkedMapOf<String, Any?>()
        val status = linkedMapOf<String, String>(
            "collector" to "available"
        )

        raw["platform"] = "android"
        status["platform"] = "available"

        raw["runtime_context"] = "native_app"
        status["runtime"] = "available"

        try {
            val osRelease = Build.VERSION.RELEASE.orEmpty()
            raw["os_release"] = osRelease
            // Keeps the leading numeric part of the release: "14" gives 14, "8.1.0" gives 8 and
            // "15-beta" gives 15; a non-numeric first part leaves os_major absent while status
            // stays "available".
            val major = osRelease
                .trim()
                .split('.', '-', '_')
                .firstOrNull()
                ?.toIntOrNull()
            if (major != null) {
                raw["os_major"] = major
            }
            status["os"] = "available"
        } catch (_: Throwable) {
            status["os"] = "error"
        }

        try {
            raw["manufacturer"] = Build.MANUFACTURER.orEmpty()
            val model = Build.MODEL.orEmpty()
            raw["model"] = model
            // A blank model is still stored in raw, but its status becomes "unavailable".
            status["model"] = if (model.isNotBlank()) "available" else "unavailable"
        } catch (_: Throwable) {
            status["model"] = "error"
        }

        try {
            val displayMetrics = context.resources.displayMetrics
            raw["screen_width_px"] = displayMetrics.widthPixels
            raw["screen_height_px"] = displayMetrics.heightPixels
            raw["density"] = displayMetrics.density.toDouble()
            raw["density_dpi"] = displayMetrics.densityDpi
            status["screen"] = if (displayMetrics.widthPixels > 0 && displayMetrics.heightPixels > 0) {
                "available"
            } else {
                "unavailable"
            }
        } catch (_: Throwable) {
            status["screen"] = "error"
        }

        try {
            // An empty locale list makes index 0 throw, which is recorded as "error".
            raw["locale"] = context.resources.configuration.locales[0].toLanguageTag()
            status["locale"] = "available"
        } catch (_: Throwable) {
            status["locale"] = "error"
        }

        try {
            raw["timezone"] = ZoneId.systemDefault().id
            status["timezone"] = "available"
        } catch (_: Throwable) {
            status["timezone"] = "error"
        }

        try {
            raw["touch_supported"] = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            status["touch"] = "available"
        } catch (_: Throwable) {
            status["touch"] = "error"
        }

        try {
            // Cores are recorded even when no ABI is reported, and that case is marked "partial"
            // rather than "error".
            val abi = Build.SUPPORTED_ABIS.firstOrNull()
            if (!abi.isNullOrBlank()) {
                raw["cpu_architecture"] = abi
            }
            raw["cpu_cores"] = Runtime.getRuntime().availableProcessors()
            status["cpu"] = if (!abi.isNullOrBlank()) "available" else "partial"
        } catch (_: Throwable) {
            status["cpu"] = "error"
        }

        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)

            // Converts bytes to GiB: 8589934592 bytes gives 8.0; a zero total gives 0.0 and the
            // status "unavailable".
            val memoryGb = memInfo.totalMem.toDouble() / (1024.0 * 1024.0 * 1024.0)
            raw["memory_gb"] = memoryGb
            status["memory"] = if (memInfo.totalMem > 0L) "available" else "unavailable"
        } catch (_: Throwable) {
            status["memory"] = "error"
        }

        // Probe the GPU through a temporary 1x1 pbuffer surface with an OpenGL ES 2 context
        val gpu: Map<String, Any?>? = run probe@{
            // Every early return makes the probe yield null, which is reported as "unavailable".
            // The two returns here happen before the try, so its finally block does not run for
            // them.
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) {
                return@probe null
            }

            val version = IntArray(2)
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                return@probe null
            }

            // Both handles start as the EGL "none" values, so the finally block destroys only the
            // ones that were actually created.
            var egl2Surface = EGL14.EGL_NO_SURFACE
            var egl2Context = EGL14.EGL_NO_CONTEXT

            try {
                val configAttrs = intArrayOf(
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_NONE
                )

                val configs = arrayOfNulls<EGLConfig>(1)
                val numConfigs = IntArray(1)
                // Requests at most one matching config; success with zero matches is handled
                // separately on the next check.
                if (!EGL14.eglChooseConfig(display, configAttrs, 0, configs, 0, 1, numConfigs, 0)) {
                    return@probe null
                }
                if (numConfigs[0] < 1) {
                    return@probe null
                }
                val config = configs[0]
                    ?: return@probe null

                val context2Attrs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
                egl2Context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, context2Attrs, 0)
                if (egl2Context == EGL14.EGL_NO_CONTEXT) {
                    return@probe null
                }

                val surfaceAttrs = intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE)
                egl2Surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttrs, 0)
                // The context must be current on this thread before the glGetString and
                // glGetIntegerv calls below can read from it.
                if (egl2Surface == EGL14.EGL_NO_SURFACE || !EGL14.eglMakeCurrent(display, egl2Surface, egl2Surface, egl2Context)) {
                    return@probe null
                }

                // The full renderer string is used for the software match, while the stored
                // vendor, renderer and version are capped at 256 characters.
                val rawRenderer = GLES20.glGetString(GLES20.GL_RENDERER).orEmpty()
                val vendor = GLES20.glGetString(GLES20.GL_VENDOR).orEmpty().take(256)
                val renderer = rawRenderer.take(256)
                val version2 = GLES20.glGetString(GLES20.GL_VERSION).orEmpty().take(256)

                val softwarePattern = Pattern.compile(
                    "swiftshader|software|llvmpipe",
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                )
                // find() matches anywhere in the string, so a renderer containing "SwiftShader" in
                // any letter case sets software to true.
                val software = softwarePattern.matcher(rawRenderer).find()

                linkedMapOf<String, Any?>(
                    "api" to "opengles2",
                    "version" to version2,
                    "vendor" to vendor,
                    "renderer" to renderer,
                    "max_texture_size" to queryGlInteger(GLES20.GL_MAX_TEXTURE_SIZE),
                    "max_renderbuffer_size" to queryGlInteger(GLES20.GL_MAX_RENDERBUFFER_SIZE),
                    "max_vertex_attribs" to queryGlInteger(GLES20.GL_MAX_VERTEX_ATTRIBS),
                    "max_combined_texture_units" to queryGlInteger(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS),
                    "restricted" to false,
                    "masked" to false,
                    "software" to software
                )
            } catch (_: Throwable) {
                null
            } finally {
                // Runs after success, an early return inside the try, or an exception. It unbinds
                // the context first, then destroys the surface and context and terminates the
                // display; errors here are swallowed so they cannot replace the probe's result.
                try {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    if (egl2Surface != EGL14.EGL_NO_SURFACE) {
                        EGL14.eglDestroySurface(display, egl2Surface)
                    }
                    if (egl2Context != EGL14.EGL_NO_CONTEXT) {
                        EGL14.eglDestroyContext(display, egl2Context)
                    }
                    EGL14.eglTerminate(display)
                } catch (_: Throwable) {
                    // ignore cleanup errors
                }
            }
        }
        if (gpu == null) {
            status["gpu"] = "unavailable"
        } else {
            raw["gpu"] = gpu
            // A software renderer is stored in raw but gets its own status, which makes the
            // overall status "partial".
            status["gpu"] = if (gpu["software"] == true) {
                "software_renderer"
            } else {
                "available"
            }
        }

        val collectionStatus = when {
            // Overall status is "available" only if every component, including the seeded
            // "collector" entry, is "available"; for example, a cpu status of "partial" makes it
            // "partial".
            status.values.all { it == "available" } -> "available"
            else -> "partial"
        }

        return mapOf(
            "status" to collectionStatus,
            "component_status" to status,
            "raw" to raw
        )
    }

    companion object {
        @JvmStatic
        fun queryGlInteger(name: Int): Int {
            val values = IntArray(1)
            GLES20.glGetIntegerv(name, values, 0)
            return values[0].takeIf { it >= 0 } ?: 0
        }
    }
}
