/*
 * Captures the arguments of one download step and, when the callback fires, forwards them with the
 * Boolean result to one of two static methods on the downloader's class: mode 0 goes to b, any
 * other mode to d.
 */
package unnamed;

import com.netease.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.netease.nimlib.d.a_2;

import java.io.Serializable;

public final class DownloadResultCallback implements a_2, Serializable {

  public final int mode;

  public final int offset;

  public final int size;

  public final HAvailableFCSDownloadType downloadType;

  public final com.netease.nimlib.biz.b.a session;

  public final com.netease.nimlib.biz.b.g request;

  public DownloadResultCallback(com.netease.nimlib.biz.b.a downloader, HAvailableFCSDownloadType downloadType, int offset, int size, com.netease.nimlib.biz.b.g highAvailableRequest, int number) {
    this.mode = number;

    this.session = downloader;
    this.downloadType = downloadType;
    this.offset = offset;
    this.size = size;
    this.request = highAvailableRequest;
  }

  @Override
  public final void onCallback(Object arg) {
    switch (mode) {
      case 0: {
        // The argument must be a Boolean or null; anything else throws ClassCastException.
        com.netease.nimlib.biz.b.a.b(session, downloadType, offset, size, request, (Boolean) arg);
        break;
      }
      default: {
        com.netease.nimlib.biz.b.a.d(session, downloadType, offset, size, request, (Boolean) arg);
      }
    }
  }
}
