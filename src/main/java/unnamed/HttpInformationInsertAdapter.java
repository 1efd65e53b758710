/*
 * Maps one HttpTransaction to the 22 parameters of an insert into monitor_httpInformation.
 * createQuery supplies the SQL and bind fills its placeholders in column order, so the two lists
 * must stay aligned when a column is added or moved.
 */
package unnamed;

public final class HttpInformationInsertAdapter extends EntityInsertAdapter {

   @Override
   public final void bind(SqliteStatementWrapper statement, Object entity) {
      HttpTransaction transaction = (HttpTransaction) entity;
      // getClass() throws NullPointerException early if the statement is null.
      statement.getClass();
      statement.bindLong(1, transaction.id);
      statement.bindText(2, transaction.url);
      statement.bindText(3, transaction.host);
      statement.bindText(4, transaction.path);
      statement.bindText(5, transaction.scheme);
      statement.bindText(6, transaction.protocol);
      statement.bindText(7, transaction.method);
      // Header lists are stored as JSON text produced by HeaderConverter.
      statement.bindText(8, HeaderConverter.listToJson(transaction.requestHeaders));
      statement.bindText(9, HeaderConverter.listToJson(transaction.responseHeaders));
      statement.bindText(10, transaction.requestBody);
      statement.bindText(11, transaction.requestContentType);
      statement.bindLong(12, transaction.requestContentLength);
      statement.bindText(13, transaction.responseBody);
      statement.bindText(14, transaction.responseContentType);
      statement.bindLong(15, transaction.responseContentLength);
      statement.bindLong(16, transaction.requestDate);
      statement.bindLong(17, transaction.responseDate);
      statement.bindText(18, transaction.responseTlsVersion);
      statement.bindText(19, transaction.responseCipherSuite);
      statement.bindLong(20, transaction.responseCode);
      statement.bindText(21, transaction.responseMessage);
      String error = transaction.error;
      // error is the only field given an explicit NULL branch.
      if (error == null) {
         statement.bindNull(22);
      } else {
         statement.bindText(22, error);
      }

   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL. OR ABORT makes a constraint conflict fail the
      // statement instead of replacing the row.
      return "INSERT OR ABORT INTO `monitor_httpInformation` (`id`,`url`,`host`,`path`,`scheme`,`protocol`,`method`,`requestHeaders`,`responseHeaders`,`requestBody`,`requestContentType`,`requestContentLength`,`responseBody`,`responseContentType`,`responseContentLength`,`requestDate`,`responseDate`,`responseTlsVersion`,`responseCipherSuite`,`responseCode`,`responseMessage`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
}
