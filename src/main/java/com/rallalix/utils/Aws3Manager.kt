/*
 * Uploads files to an S3 bucket using credentials from a Cognito identity pool. A single lazily
 * created instance holds the credentials provider and a lazily built S3 client, and both upload
 * paths go through that client. aws3Uploader hands the file to TransferUtility and reports
 * progress only through the caller's listener, while uploadSync puts the object directly and
 * returns success as a Boolean. createAws3FileName builds the object keys.
 */
package com.rallalix.utils

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.PutObjectRequest
import com.rallalix.application.ApplicationClass
import java.io.File
import java.util.Calendar
import java.util.TimeZone

class Aws3Manager private constructor() {

    companion object {

        val BUCKET = "example-bucket"
        /**
         * Appending a key from createAws3FileName to this base gives the object's public address.
         */
        val URL_BUCKET = "https://s3-ap-southeast-1.amazonaws.com/$BUCKET/"

        fun createAws3FileName(id: Int?): String{
            // Key is the id plus epoch milliseconds, e.g. id 7 at 1700000000000 ms gives
            // "7_1700000000000.jpg"; a null id gives "null_…". The time zone does not change
            // timeInMillis.
            return "${id.toString()}_${Calendar.getInstance(TimeZone.getTimeZone("CET")).timeInMillis}.jpg"
        }

        //region instance
        private var instance: Aws3Manager? = null

        /**
         * The first call creates the instance and later calls return it; there is no locking
         * around the check.
         */
        fun getInstance(): Aws3Manager {
            if (instance == null) {
                instance = Aws3Manager()
            }
            return instance as Aws3Manager
        }
        //endregion instance
    }

    // Initialize the Amazon Cognito credentials provider
    private val credentialsProvider = CognitoCachingCredentialsProvider(
        ApplicationClass.instance.applicationContext,
        "YOUR_IDENTITY_POOL_ID", // Identity pool ID
        Regions.AP_SOUTHEAST_1 // Region
    )
    private var client: AmazonS3? = null
    // Create and use the S3 client
    private val s3Client: AmazonS3
        get(){
            // The client is built on first access using the credentials fetched at that moment,
            // and later accesses reuse it.
            if (client == null) {
                client = AmazonS3Client(credentialsProvider.credentials, Region.getRegion(Regions.AP_SOUTHEAST_1))
            }
            return client as AmazonS3
        }


    /**
     * Returns as soon as the transfer is queued; progress, completion and errors arrive only
     * through listener.
     */
    fun aws3Uploader(context: Context, bucket: String = BUCKET, fileName: String, fileToUpload: File, listener: TransferListener) {
        val transferUtility = TransferUtility.builder()
            .s3Client(s3Client)
            .context(context)
            .build()
        val uploadedImage = transferUtility.upload(bucket, fileName, fileToUpload)

        uploadedImage.setTransferListener(
            listener
        )
    }

    /**
     * putObject runs on the calling thread until the upload ends; any exception is turned into
     * false and its cause is discarded.
     */
    suspend fun uploadSync(fileName: String, filetoUpload: File): Boolean{
        return try{
            val putObjectRequest = PutObjectRequest(BUCKET, fileName, filetoUpload)
            s3Client.putObject(putObjectRequest)
            true
        }catch (e: Exception){
            false
        }
    }

}
