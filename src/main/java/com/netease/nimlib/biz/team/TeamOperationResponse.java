/*
 * Applies MsgOperationResponse parsing, unchanged, to command id "23#2" under services 8 and 31.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.biz.response.sessionmsg.MsgOperationResponse;

@ResponseMeta(serviceIds = {8, 31}, commandIds = {"23#2"})
public class TeamOperationResponse extends MsgOperationResponse {

}
