/*
 * Binds cids "3#1" and "102#1" under sids 8 and 31 to TalkNotify's parsing unchanged.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.biz.response.talk.TalkNotify;

@ServiceCommand(sids = {8, 31}, cids = {"3#1", "102#1"})
public class TeamSubscription extends TalkNotify {
}
