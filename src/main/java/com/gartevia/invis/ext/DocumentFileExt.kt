/*
 * Copies a document's content into a local file and walks a document tree to collect its plain
 * files. The copy streams through a 1 KB buffer, while the walk recurses depth-first and skips
 * directories whose names appear in the exclusion list.
 */
package com.gartevia.invis.ext

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream

fun DocumentFile.saveFileToAppDir(context: Context, savePath: String) {
    val inputStream = context.contentResolver.openInputStream(this.uri)
    val outputFile = File(savePath)
    val outputStream = FileOutputStream(outputFile)

    inputStream?.use { input ->
        outputStream.use { output ->
            val buffer = ByteArray(1024)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
        }
    }
}

fun DocumentFile.listAllFiles(
    excludeFolder: List<String> = emptyList()
): List<DocumentFile> {
    val result = mutableListOf<DocumentFile>()
    // A receiver that is not a directory yields an empty list.
    if (this.isDirectory) {
        this.listFiles().forEach { child ->
            if (child.isDirectory) {
                // Exclusion matches only the child folder's name, at any depth.
                if (!excludeFolder.contains(child.name)) {
                    result.addAll(child.listAllFiles(excludeFolder))
                }
            } else {
                if (child.isFile) {
                    result.add(child)
                }
            }
        }
    }
    return result
}
