/*
 * Creates, copies, deletes and shares the app's files through top-level functions that mostly
 * return absolute paths as strings. The path helpers createCacheFile, createFileCustom and
 * createFileCustomWithDir only create the parent folder and build a name; nothing is written until
 * a writer such as copyFile or saveBitmapToInternal uses that path. copyFile streams the bytes and
 * then asks the media scanner to index the copy, while copyFileCustom copies the same way without
 * the scan. Bitmaps are always stored as PNG. The folder-and-name saver wipes its folder first,
 * while saveBitmapEditToInternal keeps the folder's contents.
 */
package com.brarario.filter.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

fun deleteFileFromPath(path: String?){
	// A null or empty path does nothing, and deleteRecursively removes a directory together with
	// everything inside it.
	if (!path.isNullOrEmpty() && File(path).exists()){
		File(path).deleteRecursively()
	}
}

fun Context.createCacheFile(cacheFolder: String, nameFile: String): String {
    // Builds <cacheDir>/<cacheFolder>, so "video" and "a.mp4" give .../cache/video/a.mp4, a path
    // whose file is not created here.
    val cacheDir = File(cacheDir.absolutePath + "/" + cacheFolder)
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    val videoFile = File(cacheDir.absolutePath, nameFile)
    return videoFile.absolutePath

}


fun createFileDownload(): File? {
	// Uses the public Downloads folder and returns null only when the Ranking subfolder is missing
	// and mkdirs fails.
	val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
	val subDir = File(downloadsDir, "Ranking")
	if (!subDir.exists()) {
		if (!subDir.mkdirs()) {
			return null
		}
	}
	return subDir
}

fun createFileInDirectory(fileName: String): File? {
	val parentDir = createFileDownload()
	if (parentDir != null) {
		val file = File(parentDir, fileName)
		try {
			// An existing file is returned untouched and not truncated, and a creation exception
			// or a missing parent folder ends in null.
			if (file.exists() || file.createNewFile()) {
				return file
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	return null
}

fun copyFile(context: Context, from: String, to: String, onCopySuccess: (() -> Unit)? = null) {
	try {
		val oldFile = File(from)
		if (oldFile.exists()) {
			Log.d("ifExists", "Old file exists! ")
			val fis = FileInputStream(oldFile)
			val fos = FileOutputStream(to) // New location and File name
			Log.d("ifExists", "copyFile: $fos")
			// Copies in chunks of 1444 bytes, and read returns -1 at end of stream, which ends the
			// loop.
			val buffer = ByteArray(1444)
			while (true) {
				val byteCount = fis.read(buffer)
				if (byteCount == -1) break
				fos.write(buffer, 0, byteCount)
			}
			fis.close()
			fos.close()
			// Runs only when the source existed and the copy finished, and it fires before the
			// media scan starts. A missing source does nothing and gives no callback.
			onCopySuccess?.invoke()
			scanMediaStore(context, to)
		}
	} catch (e: IOException) {
		e.printStackTrace()
	}
}

fun scanMediaStore(context: Context, path: String) {
	try {
		// The scan completes asynchronously and its result is ignored.
		MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ ->
			// Nothing to do once the scan completes
		}
	} catch (e: Exception) {
		e.printStackTrace()
	}
}

fun Context.shareVideoFile(videoFile: File) {
	if (videoFile.exists()) {
		// FileProvider resolves the URI only if this authority matches a provider declared for the
		// app. A file that does not exist opens no chooser.
		val authority = packageName + ".fileProvider"
		val uri = FileProvider.getUriForFile(this, authority, videoFile)
		val intentShare = Intent()
		intentShare.action = Intent.ACTION_SEND
		intentShare.putExtra(Intent.EXTRA_STREAM, uri)
		intentShare.type = "video/mp4"
		// Lets the app that receives the intent read the content URI, which it could not open
		// otherwise.
		intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		startActivity(Intent.createChooser(intentShare, "Share file via"))
	}
}

fun fileExist(url: String): Boolean {
	val file = File(url)
	return file.exists()
}

fun FragmentActivity.getPath(uri: Uri): String? {
	val projection = arrayOf(MediaStore.MediaColumns.DATA)
	// Asks for the DATA column, the file-system path. If the resolver returns no cursor, the
	// result is null.
	val cursor = contentResolver?.query(uri, projection, null, null, null) ?: return null
	try {
		val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
		cursor.moveToFirst()
		return cursor.getString(columnIndex)
	} finally {
		cursor.close()
	}
}

fun Context.saveBitmapToInternal(bitmap: Bitmap, folderName: String, fileName: String): String? {
	val fileDirectory = filesDir.path
	val folder = File(fileDirectory, folderName)
	// Deletes the folder and everything in it first, so only this image remains: "avatar" and "me"
	// leave just filesDir/avatar/me.png.
	folder.deleteRecursively()
	if (!folder.exists()) {
		folder.mkdirs()
	}
	val file = File(folder, "$fileName.png")
	return saveBitmapToInternal(bitmap, file.path)
}

fun Context.saveBitmapToInternal(bitmap: Bitmap?, path: String): String? {
	// A null bitmap returns null without touching the disk.
	if (bitmap == null) return null
	File(path).parentFile?.mkdirs()

	var result: String? = null
	try {
		val out = FileOutputStream(path)
		// PNG is lossless, so quality 100 changes nothing. The path is returned only when compress
		// reports success, and any exception leaves the result null.
		result = if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
			path
		} else null
		out.flush()
		out.close()
	} catch (e: FileNotFoundException) {
		e.printStackTrace()
	} catch (e: Exception) {
		e.printStackTrace()
	}
	return result
}

/**
 * What the laid-out view shows, drawn into a bitmap of its size.
 */
fun View.captureBitmap(): Bitmap = drawToBitmap()

fun Context.saveBitmapEditToInternal(bitmap: Bitmap, folderName: String, fileName: String): String? {
	val fileDirectory = filesDir.path
	val folder = File(fileDirectory, folderName)
	// Unlike the saver above, it keeps files already in the folder, so several images can share
	// it.
	if (!folder.exists()) {
		folder.mkdirs()
	}
	val file = File(folder, "$fileName.png")
	return saveBitmapToInternal(bitmap, file.path)
}

fun Context.createFileCustom(folderName: String, fileName: String): String {
	val fileDirectory = filesDir.path
	val folder = File(fileDirectory, folderName)
	if (!folder.exists()) {
		folder.mkdirs()
	}
	// Appends ".png" to the name and only builds the path, without creating the file.
	val file = File(folder, "$fileName.png")
	return file.absolutePath
}
fun createFileCustomWithDir(dirPath: String, folderName: String, fileName: String): String {
	val folder = File(dirPath, folderName)
	if (!folder.exists()) {
		folder.mkdirs()
	}
	val file = File(folder, "$fileName.png")
	return file.absolutePath
}

/**
 * Copies the same way as copyFile but does not start a media scan, so it needs no Context.
 */
fun copyFileCustom(from: String, to: String, onCopySuccess: (() -> Unit)? = null) {
	try {
		val oldFile = File(from)
		if (oldFile.exists()) {
			Log.d("ifExists", "Old file exists! ")
			val fis = FileInputStream(oldFile)
			val fos = FileOutputStream(to) // New location and File name
			Log.d("ifExists", "copyFile: $fos")
			val buffer = ByteArray(1444)
			while (true) {
				val byteCount = fis.read(buffer)
				if (byteCount == -1) break
				fos.write(buffer, 0, byteCount)
			}
			fis.close()
			fos.close()
			onCopySuccess?.invoke()
		}
	} catch (e: IOException) {
		e.printStackTrace()
	}
}
