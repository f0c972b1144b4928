/*
 * Uploads an image: upload queues an UploadTask, which has Glide decode the image, writes it as a
 * JPEG into the cache directory and hands that file to an AWS TransferUtility. The UploadCallback
 * gets either a URL built from the object key or an error, and each result is posted through
 * ThreadUtils.postToMain.
 */
package shopping.express.sales.ali.api;

import android.graphics.Bitmap;
import android.net.Uri;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.utilities.AppUtils;
import shopping.express.sales.ali.utilities.DispatchQueue;
import shopping.express.sales.ali.utilities.ThreadUtils;
import shopping.express.sales.ali.utilities.UniqueIdGenerator;

class ImageUploader private constructor() {
    /**
     * Any exception thrown before the transfer starts, whether from decoding, writing the file or
     * building the client, ends in didReceiveError through the catch block.
     */
    class UploadTask(private val imageUri: Uri,
                     val delegate: UploadCallback) : Runnable {

        override fun run() {
            try {
                // Downscale and re-encode the image as JPEG before uploading it.
                val future = Glide.with(FashionApplication.Companion.getAppContext()).asBitmap().load(imageUri).submit(800, 800)
                // get() blocks until Glide has decoded the bitmap for an 800 by 800 target, so
                // run() belongs off the main thread.
                val bitmap = future.get()
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 61, stream)
                val bytes = stream.toByteArray()
                val dir = AppUtils.companion.cacheDirectory
                // The local file gets a random UUID name that is separate from the object key, so
                // the exists check only clears a leftover file with the same name.
                val fileName = UUID.randomUUID().toString() + ".jpg"
                val file = File(dir, fileName)
                if (file.exists()) {
                    file.delete()
                }
                val path = file.path
                val fos = FileOutputStream(path)
                fos.use { it.write(bytes) }

                val transferUtil = TransferUtility.builder()
                        .context(FashionApplication.Companion.getAppContext())
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(AmazonS3Client(AWSMobileClient.getInstance().credentialsProvider))
                        .build()
                val objectKey = "public/fashionsocial/" + UniqueIdGenerator.nextId() + ".jpg"
                transferUtil.upload(

                        objectKey,
                        file
                ).setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        // Only COMPLETED calls onUploaded and every other state is ignored, so
                        // failures reach the delegate only through onError or the catch block.
                        if (state == TransferState.COMPLETED) {
                            val url = "https://uploads.example/$objectKey"
                            ThreadUtils.postToMain {
                                delegate.onUploaded(url)
                            }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                    }

                    override fun onError(id: Int, ex: Exception) {
                        ThreadUtils.postToMain {
                            delegate.didReceiveError()
                        }
                    }
                })
            } catch (e: Exception) {
                ThreadUtils.postToMain {
                    delegate.didReceiveError()
                }
            }
        }
    }

    private val queue = DispatchQueue("uploaderQueue")

    /**
     * Returns at once; the result reaches the delegate only after the task has run on the queue.
     */
    fun upload(imageUri: Uri, delegate: UploadCallback) {
        queue.postDelayed(UploadTask(imageUri, delegate), 0)
    }

    companion object {
        /**
         * Kotlin's default lazy creates this on first access, so every caller shares one instance
         * and one queue.
         */
        val SHARED: ImageUploader by lazy {
            ImageUploader()
        }
    }
}
