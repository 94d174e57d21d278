/*
 * Uploads a single byte array as one multipart/form-data file part. It replaces the parent's body
 * writer so the bytes go out in 128 KB chunks, with percent progress reported through
 * progressBlock. It also has its own overrideConnect hook, which is checked ahead of the parent's.
 */
package com.daldario.cloud.core.utils.network

import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

class MultipartRequest(url: String): HttpRequest(url = url) {
    companion object {
        const val CRLF = "\r\n" // Line separator required by multipart/form-data.
        const val UploadChunkSize: Int = 128 * 1024 // bytes
        /**
         * An implementation should return null when it should not override connect
         * or Response<ByteArray> to override connect response programmatically
         */
        var overrideConnect: ((HttpRequest) -> Response<ByteArray>?)? = null
    }

    var progressBlock: ((percent: Int) -> Unit)? = null
    var fileParam: String? = null

    /**
     * This class's hook runs first; if it is absent or returns null, the parent's connect still
     * checks HttpRequest's own hook before going to the network.
     */
    override var connect: () -> Response<ByteArray> = {

        (overrideConnect?.invoke(this) ?: super.connect.invoke())
    }

    @Throws(IOException::class)
    override fun HttpURLConnection.write(content: ByteArray?){
        content ?: return

        val boundaryPrefix = "-".repeat(15)
        var boundarySuffix = System.currentTimeMillis().toString(16)

        val boundary = boundaryPrefix + boundarySuffix

        setRequestProperty("Connection", "Keep-Alive")
        setRequestProperty("Cache-Control", "no-cache")
        setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        doInput = true
        doOutput = true
        useCaches = false

        // This sets the connect timeout back to defaultTimeout, replacing the per-request timeout
        // that connect applied just before.
        connectTimeout = defaultTimeout.toInt()

        val out = outputStream

        val writer = PrintWriter(OutputStreamWriter(out, "UTF-8"), true)
        writer.append(CRLF)

        addFileData("file",fileParam ?: "" ,content, writer, out, boundary)
        addCloseDelimiter(writer, boundary)

        // Closing the writer also closes the connection's output stream, which ends the request
        // body.
        writer.close()
    }

    private fun addCloseDelimiter(body: PrintWriter, boundary: String) {
        body.append("--$boundary--").append(CRLF)
        body.flush()
    }

    @Throws(IOException::class, OutOfMemoryError::class, CancellationException::class)
    private fun addFileData(
        paramName: String,
        filename: String,
        byteStream: ByteArray,
        body: PrintWriter,
        directOutput: OutputStream,
        boundary: String
    ) {
        val LINE_FEED = "\r\n"

        val fileFieldName = paramName

        body.append("--$boundary").append(CRLF)
        body.append("Content-Disposition: form-data; name=\"$fileFieldName\"; filename=\"$filename\"")
            .append(CRLF)
        body.append("Content-Transfer-Encoding: binary").append(CRLF)

        body.append(CRLF)
        // The part headers must be flushed through the writer before raw bytes go straight to the
        // stream, or they would arrive after the file data.
        body.flush()

        val totalSize = byteStream.size
        var progress = 0

        progressBlock?.invoke(progress)

        // the resulting progress will only be used if already over 0
        var rounded: Int?

        // Write the actual data in 128KB chunks
        var offset = 0
        while (offset < totalSize) {
            val chunkSize = Math.min(UploadChunkSize, totalSize - offset)
            directOutput.write(byteStream, offset, chunkSize)
            offset += chunkSize

            // Multiplying by 100L keeps the product in Long; in Int it would overflow once offset
            // passes about 21 MB. For 307200 bytes the reports are 42 after 131072 bytes, 85 after
            // 262144 and 100 at the end, and a 0 from a small first chunk of a large file is
            // dropped.
            rounded = offset.run{ (this * 100L / totalSize).toInt() }.takeIf { it > 0 }
            progress = rounded?.toInt() ?: progress // update progress from rounded only when > 0

            rounded?.let { progressBlock?.invoke(it) }
        }

        // After a full loop progress is already 100, so this fires only for an empty array,
        // turning its initial 0 into 100.
        if (progress < 100)
            progressBlock?.invoke(100)

        directOutput.flush()

        body.append(LINE_FEED)
        body.flush()
    }

    override fun toString(): String{
        return "${super.toString()}, fileParam:$fileParam"
    }
}
