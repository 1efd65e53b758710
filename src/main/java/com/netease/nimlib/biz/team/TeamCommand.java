/*
 * Binds cid 2 under sids 8 and 31 to TalkResponse's parsing unchanged.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.biz.response.talk.TalkResponse;

@ServiceCommand(sids = {8, 31}, cids = "2")
public class TeamCommand extends TalkResponse {
}
