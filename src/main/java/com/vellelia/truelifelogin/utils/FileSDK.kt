/*
 * Keeps encrypted marker and token files in shared external storage and plain JSON files in the
 * app's internal storage. Each marker file is named after a package and sits in a folder resolved
 * by getDirectory. writeFile fills a marker with the install time, and writeFileToken fills a file
 * with a token record. Both use encrypt, and readFile reverses that through decrypt. The JSON
 * helpers work by file name in context.filesDir and share no state with the external side.
 */
package com.vellelia.truelifelogin.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Base64
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class FileSDK {

    companion object {
        private val TAG = "FileSDK"

        /**
         * SHA-1 yields 20 bytes, and copyOf(24) pads them with four zero bytes to the 24-byte
         * DESede key length. The same key string therefore always gives the same key for encrypt
         * and decrypt.
         */
        @Throws(Exception::class)
        private fun getSecreteKey(myKey: String): SecretKey {
            val sha = MessageDigest.getInstance("SHA-1")
            sha.update(myKey.toByteArray())
            val key = sha.digest()
            return SecretKeySpec(key.copyOf(24), "DESede")
        }

        /**
         * Encrypts the UTF-8 bytes of msg in one doFinal and Base64-encodes the result.
         * Base64.DEFAULT inserts line breaks, which decrypt's matching decode accepts. The key
         * string and transformation must match decrypt, or readFile returns the stored text
         * undecrypted.
         */
        @Throws(Exception::class)
        private fun encrypt(msg: String): String {
            val mode = 1 // mode for encrypt
            val padding = "PKCS7Padding"
            val keyWord = "ENCRYPTION_KEY_PLACEHOLDER"
            val cipher: Cipher = Cipher.getInstance("DESede/ECB/$padding")
            cipher.init(mode, getSecreteKey(keyWord))

            val encryptedData = msg.toByteArray()
            val encodedBytes: ByteArray = Base64.encode(cipher.doFinal(encryptedData), Base64.DEFAULT)
            val encryptedDataString: String = String(encodedBytes)

            return encryptedDataString
        }

        /**
         * Reverses encrypt by decoding the Base64 and then decrypting with the same derived key.
         * Malformed Base64, a different key or bad padding throw, and readFile catches that.
         */
        @Throws(Exception::class)
        private fun decrypt(msgEncrypt: String): String {
            val encryptedDataString = msgEncrypt
            val encryptedBytes = encryptedDataString.toByteArray()

            val decodeBytes = Base64.decode(encryptedBytes, Base64.DEFAULT)
            val padding = "PKCS7Padding"
            val keyWord = "ENCRYPTION_KEY_PLACEHOLDER"
            val cipher: Cipher = Cipher.getInstance("DESede/ECB/$padding")
            val mode = 2 // mode for decrypt
            cipher.init(mode, getSecreteKey(keyWord))

            val decryptedDataBytes: ByteArray = cipher.doFinal(decodeBytes)
            return String(decryptedDataBytes)
        }

        /**
         * Resolves path under the public Documents folder from API 19 on, or under the external
         * storage root before that, and creates the folder if it is absent. Every external-file
         * helper here goes through this method.
         */
        private fun getDirectory(path: String?): File {
            var dir: File
            if (Build.VERSION.SDK_INT >= 19) {
                dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            } else {
                dir = File(Environment.getExternalStorageDirectory(), path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
            return dir
        }

        /**
         * Only builds the File for a package's marker. Nothing is created on disk apart from the
         * parent folder that getDirectory makes.
         */
        @JvmStatic
        fun getFilePath(packageName: String, path: String?): File {
            var dir = getDirectory(path)
            return File(dir, "" + packageName)
        }

        @JvmStatic
        fun getFileToken(path: String): File {
            var dir = getDirectory(path)
            return File(dir, ".token")
        }

        /**
         * Treats each file name as a package name and keeps the names that
         * UtilsSDK.launchApplication accepts. The others are deleted, so the call changes the
         * folder as well as reading it. If listFiles returns null, the list comes back empty. An
         * exception partway through returns the names collected so far.
         */
        @JvmStatic
        fun getFilesDirectory(activity: Activity, path: String): ArrayList<String> {

            val files = ArrayList<String>()
            try {
                val folder = getDirectory(path)
                val listFile = folder.listFiles() ?: return files
                for (i in 0 until listFile.size) {
                    val fileName = listFile[i].name
                    if (UtilsSDK.launchApplication(activity, fileName)) {
                        files.add(fileName)
                    } else {
                        // delete package name file if uninstall
                        deleteFile(getFilePath(fileName, path))
                    }
                }
                Logcat.i(TAG, "getFilesDirectory Size : ${files.size}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return files
        }

        /**
         * Makes an exact name match inside the fixed .TrueID/package folder. Only
         * IllegalStateException is caught here, so other exceptions reach the caller.
         */
        @JvmStatic
        fun isPackageInDirectory(packageName: String): Boolean {
            try {
                val filePath = ".TrueID/package"
                val folder = getDirectory(filePath)
                val listFile = folder.listFiles() ?: return false
                for (i in 0 until listFile.size) {
                    val fileName = listFile[i].name
                    if (fileName == packageName) {
                        return true
                    }
                }
                return false
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Returns the first install time in whole seconds as text, so 123456789 ms becomes
         * "123456". The result is an empty string for a null context or a failed package lookup.
         */
        private fun currentTimeInstall(context: Context?): String {
            var currentTime = ""
            try {
                val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
                val firstInstallTime = packageInfo?.firstInstallTime
                val timeInSeconds = firstInstallTime?.div(1000)
                currentTime = timeInSeconds?.toString() ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return currentTime
        }

        /**
         * Overwrites the file with the encrypted install time. Any failure is only logged and
         * never reported to the caller.
         */
        @JvmStatic
        fun writeFile(context: Context?, file: File) {
            try {
                val data = currentTimeInstall(context)
                file.writeText(encrypt(data))
                Logcat.i(TAG, "writeFile \"${file.name}\" is created")
            } catch (e: Exception) {
                Logcat.e(TAG, "writeFile Exception : $e")
            }
        }

        @JvmStatic
        fun deleteFile(file: File) {
            file.delete()
            Logcat.i(TAG, "deleteFile \"${file.name}\" is deleted")
        }

        fun writeFileToken(pf: PreferencesTrueID, file: File) {
            try {
                val jObj = JSONObject()
                jObj.put("package_name", pf.package_name)
                jObj.put("client_id", pf.client_id)
                jObj.put("expires_in", pf.token_expires_second)
                jObj.put("root_access_token", pf.access_token_root)
                jObj.put("root_refresh_token", pf.refresh_token_root)
                val data = jObj.toString()
                file.writeText(encrypt(data))
            } catch (e: Exception) {
                Logcat.e(TAG, "writeFileToken Exception : $e")
            }
        }

        // Returns "" if the file can't be read, the raw text if it can't be decrypted
        @JvmStatic
        fun readFile(file: File): String {
            val data: String
            // FileNotFoundException is caught before IOException because it is a subclass of it.
            // All three branches give the same empty result.
            try {
                data = file.readText()
            } catch (e: FileNotFoundException) {
                Logcat.e(TAG, "readFile FileNotFoundException : $e")
                return ""
            } catch (e: IOException) {
                Logcat.e(TAG, "readFile IOException : $e")
                return ""
            } catch (e: Exception) {
                Logcat.e(TAG, "readFile Exception : $e")
                return ""
            }

            try {
                return decrypt(data)
            } catch (e: FileNotFoundException) {
                Logcat.e(TAG, "readFile FileNotFoundException : $e")
            } catch (e: IOException) {
                Logcat.e(TAG, "readFile IOException : $e")
            } catch (e: Exception) {
                Logcat.e(TAG, "readFile Exception : $e")
            }
            return data
        }


        /**
         * Checks only the internal files directory, not the external folders. A null fileName
         * becomes the literal name "null" through the string template.
         */
        @JvmStatic
        fun isPresentJsonFile(context: Context, fileName: String?): Boolean {
            val dir = context.filesDir
            val thePath: String = dir.absolutePath + "/$fileName"
            val thingsFile = File(thePath)
            return thingsFile.exists()
        }

        /**
         * A null json is ignored. Otherwise MODE_PRIVATE replaces any existing file of that name,
         * and readJsonFile and isPresentJsonFile later look it up by the same name.
         */
        @JvmStatic
        fun createJsonFile(context: Context, fileName: String, json: String?) {
            if (json == null) return
            val filename = fileName
            val string: String = json
            val outputStream: FileOutputStream
            try {
                outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
                outputStream.write(string.toByteArray())
                outputStream.close()
                Logcat.d(TAG, "Created $fileName File Success")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun deleteJsonFile(context: Context, fileName: String) {
            val dir = context.filesDir
            val thePath: String = dir.absolutePath + "/$fileName"
            val thingsFile = File(thePath)
            thingsFile.delete()
            Logcat.d(TAG, "Deleted $fileName File Success")
        }

        /**
         * Reads the whole file, and use closes the reader. A missing file or read error leaves the
         * result empty, so callers see an empty file and an absent file the same way.
         */
        @JvmStatic
        fun readJsonFile(context: Context, fileName: String): String {
            val data: String
            var json = ""
            try {
                val inputStream = context.openFileInput(fileName)
                data = inputStream.bufferedReader().use { it.readText() }
                json = data
            } catch (e: FileNotFoundException) {
                Logcat.e(TAG, "readJsonFile FileNotFoundException : $e")
            } catch (e: IOException) {
                Logcat.e(TAG, "readJsonFile IOException : $e")
            } catch (e: Exception) {
                Logcat.e(TAG, "readJsonFile Exception : $e")
            }
            return json
        }

    }

}
