package jp.eldenix.kotlin

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays

/**
 * Computes the 11-character hash that the SMS Retriever API expects at the end of a verification
 * SMS: SHA-256 over "<package> <signature>", first 9 bytes, Base64.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    /**
     * One hash for each signature of this package; none where it has none.
     */
    fun getAppSignatures(): ArrayList<String> {
        val appCodes = ArrayList<String>()
        try {
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                    ?: return appCodes
            for (signature in signatures) {
                val hash = hash(packageName, signature.toCharsString())
                Log.d(TAG, "pkg: $packageName -- hash: $hash")
                appCodes.add(hash)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to find package to obtain hash.", e)
        }
        return appCodes
    }

    companion object {
        private const val TAG = "AppSignatureHelper"
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11

        fun hash(packageName: String, signature: String): String {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
            val hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES)
            return Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                    .substring(0, NUM_BASE64_CHAR)
        }
    }
}
