/*
 * Receives an ImageUploader result: the uploaded URL or an error.
 */
package shopping.express.sales.ali.api;

interface UploadCallback {

    fun onUploaded(url: String)

    fun didReceiveError()

}
