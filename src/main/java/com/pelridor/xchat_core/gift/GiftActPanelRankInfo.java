/*
 * One row of GiftActPanelInfo.rank, built by Gson from the JSON keys uid, nick, avatar, erbanNo
 * and score. The long fields fall back to 0, and the strings to null, when their key is absent.
 */
package com.pelridor.xchat_core.gift;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftActPanelRankInfo implements Serializable{

		@SerializedName("uid")
		private long uid;
		@SerializedName("nick")
		private String nick;
		@SerializedName("avatar")
		private String avatar;
		@SerializedName("erbanNo")
		private long erbanNo;
		/**
		 * Nothing here sorts rows by score; the list keeps the order the JSON array had.
		 */
		@SerializedName("score")
		private long score;

		public String getAvatar() {
				return avatar;
		}

		public long getErbanNo() {
				return erbanNo;
		}

		public String getNick() {
				return nick;
		}

		public long getScore() {
				return score;
		}

		/**
		 * A long, matching the uid type used in ComboGiftVoInfo.
		 */
		public long getUid() {
				return uid;
		}

		public void setAvatar(String avatar) {
				this.avatar = avatar;
		}

		public void setErbanNo(long erbanNo) {
				this.erbanNo = erbanNo;
		}

		public void setNick(String nick) {
				this.nick = nick;
		}

		public void setScore(long score) {
				this.score = score;
		}

		public void setUid(long uid) {
				this.uid = uid;
		}

}
