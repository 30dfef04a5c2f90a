// Part of the replacement server (EkycHandlers.kt): the face session, its photos and verification
// (app.chip.UploadApi, FaceSessionApi), and the IC uploads of the chip screens (app.chip.ChipDataUpload,
// JpkiSignatureUpload). Face matching is not rebuilt: the verification's scores are a plain stand-in,
// fixed values; only completedProcess follows the photos the server received.
package stubs.server

import stubs.server.EkycHandlers.Answer
import stubs.server.EkycHandlers.Request
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The face photos that the motion check (process 1) and the match with the ID document (process 2) take. */
private val MOTION_PHOTOS = listOf("muscle", "cyan", "black", "random")
private const val ID_DOC_PHOTO = "front"

/** The stand-in scores (face matching is not rebuilt). */
private const val MOTION_SCORE = 350
private const val ID_DOC_SCORE = 400

internal fun EkycHandlers.faceAndChipRoutes(): Map<String, (Request) -> Answer> = mapOf(
    "POST /face_photos/init" to ::openFaceSession,
    "POST /face_photos/image" to ::keepFacePhotos,
    "GET /face_photos/verification" to ::faceVerification,
    "POST /id_doc_photos/drivers_license_ic" to this::icUpload,
    "POST /id_doc_photos/my_number_card_ic" to this::icUpload,
    "POST /id_doc_photos/residence_card_ic" to this::icUpload,
    "POST /jpki/my_number_card_signature" to this::icUpload,
)

/** Opens the face session: the photos sent before are dropped. */
private fun openFaceSession(request: Request): Answer {
    request.applicant!!.facePhotos = ConcurrentHashMap()
    return Answer(201, null)
}

/** Keeps the photos of one upload (parts named after the photo) in the face session. */
private fun keepFacePhotos(request: Request): Answer {
    val photos = request.applicant!!.facePhotos ?: return Answer.error(400, "400", "the face session is not open")
    val parts = request.parts().mapValues { it.value.body }
    if (parts.isEmpty()) return Answer.error(400, "400", "no photo in the upload")
    photos.putAll(parts)
    return Answer(201, null)
}

/** The processes whose photos came in, with the stand-in scores. */
private fun faceVerification(request: Request): Answer {
    val photos = request.applicant!!.facePhotos ?: return Answer.error(400, "400", "the face session is not open")
    val completed = listOfNotNull(1.takeIf { photos.keys.containsAll(MOTION_PHOTOS) }, 2.takeIf { ID_DOC_PHOTO in photos })
    return Answer(200, JSONObject().put("completedProcess", JSONArray(completed))
        .put("selfieMotionResult", MOTION_SCORE).put("selfieIDDocResult", ID_DOC_SCORE).toString())
}

/**
 * An IC upload: the sealed card text ("text", under the one-time key "oneTimeKey") must answer the
 * last challenge ("challengeCode") and match its hash ("textHash": SHA-512 of challenge and text
 * under the server key). The opened text is kept by path.
 */
private fun EkycHandlers.icUpload(request: Request): Answer {
    val parts = request.parts().mapValues { it.value.body }
    val text = parts["text"]
    val hash = parts["textHash"]
    val oneTimeKey = parts["oneTimeKey"]
    val answer = parts["challengeCode"]
    if (text == null || hash == null || oneTimeKey == null || answer == null) return Answer.error(400, "400", "a part is missing")
    val challenge = request.applicant!!.challenge
    if (challenge == null || answer.toString(Charsets.UTF_8) != Base64.getEncoder().encodeToString(challenge)) {
        return Answer.error(400, "400", "the challenge is not answered")
    }
    val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
    val opened = runCatching {
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(rsa.doFinal(Base64.getDecoder().decode(oneTimeKey)), "AES"), IvParameterSpec(text, 0, 16))
        }
        aes.doFinal(text, 16, text.size - 16) to rsa.doFinal(Base64.getDecoder().decode(hash))
    }.getOrNull() ?: return Answer.error(400, "400", "the sealed text does not open")
    if (!MessageDigest.getInstance("SHA-512").digest(challenge + opened.first).contentEquals(opened.second)) {
        return Answer.error(400, "400", "the text does not match its hash")
    }
    request.applicant!!.icUploads[request.path] = opened.first.toString(Charsets.UTF_8)
    return Answer(200, "{}")
}
