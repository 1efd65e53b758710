/*
 * Serves as a one-argument function over a stored id whose behaviour is fixed by kind. Kind 0
 * tests whether a RecordItem carries that id; kind 1 takes a DbConnection, selects the matching
 * monitor_httpInformation row and maps it to an HttpTransaction, or null. Kind 2, kind 3 and any
 * other value pass the id and connection to PlayerMusicDao_Impl's findById, deleteById and
 * countById and return their result. The second constructor selects kind 1.
 */
package unnamed;

import com.pelridor.xchat_core.player.db.PlayerMusicDao_Impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MonitorHttpInformationQuery implements Function1 {
    public final long id;
    public final int kind;

    public MonitorHttpInformationQuery(long j, int i) {
        this.kind = i;
        this.id = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // One try covers every kind, so any failure, checked or not, leaves through rethrow
        // without being wrapped.
        try {
            int i = this.kind;
            long j = this.id;
            boolean z = true;
            switch (i) {
                case 0:
                    RecordItem recordItem = (RecordItem) obj;
                    // Kind 0 answers whether the record's id equals the stored id: with id 7, a
                    // RecordItem whose id is 7 yields true and any other yields false.
                    if (recordItem.id != j) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 1:
                    DbConnection connection = (DbConnection) obj;
                    // The id is bound as parameter 1 rather than concatenated into the SQL text.
                    DbStatement statement = connection.prepare("SELECT * FROM monitor_httpInformation WHERE id =?");
                    try {
                        statement.bindLong(1, j);
                        // Columns are located by name once before stepping, so the reads below do
                        // not depend on the table's column order.
                        int idIndex = RouteUtils.columnIndexOrThrow(statement, "id");
                        int urlIndex = RouteUtils.columnIndexOrThrow(statement, "url");
                        int hostIndex = RouteUtils.columnIndexOrThrow(statement, "host");
                        int pathIndex = RouteUtils.columnIndexOrThrow(statement, "path");
                        int schemeIndex = RouteUtils.columnIndexOrThrow(statement, "scheme");
                        int protocolIndex = RouteUtils.columnIndexOrThrow(statement, "protocol");
                        int methodIndex = RouteUtils.columnIndexOrThrow(statement, "method");
                        int requestHeadersIndex = RouteUtils.columnIndexOrThrow(statement, "requestHeaders");
                        int responseHeadersIndex = RouteUtils.columnIndexOrThrow(statement, "responseHeaders");
                        int requestBodyIndex = RouteUtils.columnIndexOrThrow(statement, "requestBody");
                        int requestContentTypeIndex = RouteUtils.columnIndexOrThrow(statement, "requestContentType");
                        int requestContentLengthIndex = RouteUtils.columnIndexOrThrow(statement, "requestContentLength");
                        int responseBodyIndex = RouteUtils.columnIndexOrThrow(statement, "responseBody");
                        int responseContentTypeIndex = RouteUtils.columnIndexOrThrow(statement, "responseContentType");
                        int responseContentLengthIndex = RouteUtils.columnIndexOrThrow(statement, "responseContentLength");
                        int requestDateIndex = RouteUtils.columnIndexOrThrow(statement, "requestDate");
                        int responseDateIndex = RouteUtils.columnIndexOrThrow(statement, "responseDate");
                        int responseTlsVersionIndex = RouteUtils.columnIndexOrThrow(statement, "responseTlsVersion");
                        int responseCipherSuiteIndex = RouteUtils.columnIndexOrThrow(statement, "responseCipherSuite");
                        int responseCodeIndex = RouteUtils.columnIndexOrThrow(statement, "responseCode");
                        int responseMessageIndex = RouteUtils.columnIndexOrThrow(statement, "responseMessage");
                        int errorIndex = RouteUtils.columnIndexOrThrow(statement, "error");
                        HttpTransaction result = null;
                        // Only the first row is read; when no row matches the id, step() is false
                        // and null is returned.
                        if (statement.step()) {
                            HttpTransaction transaction = new HttpTransaction();
                            transaction.id = statement.getLong(idIndex);
                            transaction.setUrl(statement.getText(urlIndex));
                            transaction.setHost(statement.getText(hostIndex));
                            transaction.setPath(statement.getText(pathIndex));
                            transaction.setScheme(statement.getText(schemeIndex));
                            transaction.setProtocol(statement.getText(protocolIndex));
                            transaction.setMethod(statement.getText(methodIndex));
                            // Header lists are stored as JSON text and decoded through jsonToList,
                            // which substitutes an empty list when decoding gives null.
                            transaction.requestHeaders = jsonToList(statement.getText(requestHeadersIndex));
                            transaction.responseHeaders = jsonToList(statement.getText(responseHeadersIndex));
                            transaction.setRequestBody(statement.getText(requestBodyIndex));
                            transaction.setRequestContentType(statement.getText(requestContentTypeIndex));
                            transaction.requestContentLength = statement.getLong(requestContentLengthIndex);
                            transaction.setResponseBody(statement.getText(responseBodyIndex));
                            transaction.setResponseContentType(statement.getText(responseContentTypeIndex));
                            transaction.responseContentLength = statement.getLong(responseContentLengthIndex);
                            transaction.requestDate = statement.getLong(requestDateIndex);
                            transaction.responseDate = statement.getLong(responseDateIndex);
                            transaction.setResponseTlsVersion(statement.getText(responseTlsVersionIndex));
                            transaction.setResponseCipherSuite(statement.getText(responseCipherSuiteIndex));
                            // Narrowing keeps only the low 32 bits of the stored long.
                            transaction.responseCode = (int) statement.getLong(responseCodeIndex);
                            transaction.setResponseMessage(statement.getText(responseMessageIndex));
                            // error is the only column checked with isNull, so an absent error
                            // maps to a null field.
                            if (statement.isNull(errorIndex)) {
                                transaction.error = null;
                            } else {
                                transaction.error = statement.getText(errorIndex);
                            }
                            result = transaction;
                        }
                        return result;
                    } finally {
                        // The statement is closed on every exit, including a null result or an
                        // exception while reading.
                        statement.close();
                    }
                case 2:
                    return PlayerMusicDao_Impl.findById(j, (DbConnection) obj);
                case 3:
                    return PlayerMusicDao_Impl.deleteById(j, (DbConnection) obj);
                default:
                    return PlayerMusicDao_Impl.countById(j, (DbConnection) obj);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public MonitorHttpInformationQuery(long j, DatabaseMarker databaseMarker) {
        // Fixes kind 1, so invoke runs the monitor_httpInformation lookup for this id.
        this.kind = 1;
        this.id = j;
    }

    // Rethrows any throwable unchecked, preserving its original type.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 把json字符串转成集合
     */
    private static List<?> jsonToList(String jsonString) {
        ListTypeImpl listType = new ListTypeImpl();

        java.util.List result = (java.util.List) JsonConverter.gson.fromJson(jsonString, listType);
        // Replaces a null decode result with an empty ArrayList, so the header fields are never
        // set to null.
        if (result == null) {
            result = new ArrayList();
        }
        return result;
    }
}
