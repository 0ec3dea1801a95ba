package com.talmeria.camera_library2.camera

import com.talmeria.camera_library2.fragments.EXTENSION_WHITELIST
import java.io.File
import java.io.FileFilter
import java.util.Locale

/**
 * Accepts files whose extension, uppercased with the root locale, is in EXTENSION_WHITELIST, so
 * "photo.jpg" is tested as "JPG".
 */
internal object WhitelistedFileFilter : FileFilter {
    override fun accept(file: File) = EXTENSION_WHITELIST.contains(file.extension.uppercase(Locale.ROOT))
}
