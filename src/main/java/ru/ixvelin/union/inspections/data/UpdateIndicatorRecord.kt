/*
 * Sends a partial JSON update of one indicator record's value by id and maps the response body to
 * the domain record. A non-successful status raises HttpException, and a missing body raises an
 * error.
 */
package ru.ixvelin.union.inspections.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import ru.ixvelin.union.inspections.data.mapper.toDomain
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import retrofit2.HttpException

/**
 * Отправляет точечное изменение показателя и возвращает обновлённую запись.
 */
internal suspend fun InspectionsRepositoryImpl.updateIndicatorRecord(
    value: Double?,
    id: String,
): InspectionIndicatorRecordDomain {
    // Сброс значения отправляется как явный `value: null`.
    val payloadJson = JSONObject().put("value", value ?: JSONObject.NULL).toString()
    // The body is built as raw JSON text, not a model object, so that an explicit null is kept in
    // the payload.
    val payload = payloadJson.toRequestBody("application/json".toMediaType())
    val response = inspectionRecordsControllerApi.updateIndicatorRecord(
        id,
        payload,
    )
    if (!response.isSuccessful) throw HttpException(response)
    // A successful response with an empty body still fails here rather than returning null.
    return response.body()?.toDomain()
        ?: error("Сервер не вернул обновлённый показатель")
}
