/*
 * Binds the pages of the call end guide from CallEndGuideInfo items into a cached view holder. A
 * single page, or any page after the first, shows the game page through showGameGuidePage, while
 * the first of several pages shows the room page. The two pages are two view groups in one layout,
 * so each path makes one group visible and hides the other. Every page gets a close listener.
 */
package unnamed;

// The call end guide variant of RoomItemProvider (viewType 0: the guide pages of CallEndGuidePagesDialog, which only
// ScreenUtilsLibraryParts creates and nothing in the app starts), moved here unchanged; this file stays out of the
// build. RoomItemProvider keeps the open-mic request rows that RequestOpenMicroPhoneView shows.

    public RoomItemProvider() {
        this.viewType = 0;
    }

    // getLayoutResId(), case 0: return R.layout.item_vp_call_end_guide;
    // convert(), case 0:
            case 0: {
                CallEndGuideInfo item = (CallEndGuideInfo) data;
                // With itemCount 1 the game page shows even at position 0; with 3 items, position
                // 0 is the room page and positions 1 and 2 are game pages.
                if (itemCount <= 1) {
                    showGameGuidePage(baseViewHolder, item);
                } else if (position == 0) {
                    if (baseViewHolder != null) {
                        Group gCallEndGuidePage = (Group) baseViewHolder.findView(R.id.gCallEndGuidePage);
                        if (gCallEndGuidePage != null) {
                            gCallEndGuidePage.setVisibility(View.GONE);
                        }
                    }
                    if (baseViewHolder != null) {
                        Group gCallEndGuidePage2 = (Group) baseViewHolder.findView(R.id.gCallEndGuidePage2);
                        if (gCallEndGuidePage2 != null) {
                            gCallEndGuidePage2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (baseViewHolder != null) {
                        AppCompatImageView ivCallEndGuideRoom = (AppCompatImageView) baseViewHolder.findView(R.id.ivCallEndGuideRoom);
                        if (ivCallEndGuideRoom != null) {
                            // A null item or room leaves the avatar null, and it is passed to the
                            // loader as it is.
                            RoomInfo room = item != null ? item.getRoom() : null;
                            String avatar = room != null ? room.getAvatar() : null;
                            ImageLoadUtils.loadImage(ivCallEndGuideRoom, avatar);
                        }
                    }
                    if (baseViewHolder != null) {
                        RoomInfo room2 = item != null ? item.getRoom() : null;
                        baseViewHolder.setTextById(R.id.tvCallEndGuideRoomNick, String.valueOf(room2 != null ? room2.getNick() : null));
                    }
                    if (baseViewHolder != null) {
                        // The reward falls back to 0 when the item is null.
                        baseViewHolder.setTextById(R.id.tvCallEndGuideDiamond, String.valueOf(item != null ? item.getOfficialReward() : 0));
                    }
                    if (baseViewHolder != null) {
                        View findView = baseViewHolder.findView(R.id.tvCallEndGuideBtn);
                        // Both pages use the id tvCallEndGuideBtn for their button, and each path
                        // sets its own listener with the item and this provider.
                        findView.setOnClickListener(new CallEndGuideClickListener(item, this));
                    }
                } else {
                    showGameGuidePage(baseViewHolder, item);
                }
                if (baseViewHolder != null) {
                    View findView = baseViewHolder.findView(R.id.ivCallEndGuideClose);
                    // The close listener is set after either branch, so every page has one.
                    findView.setOnClickListener(new GuideCloseClickListener(this));
                }
                return;
            }

    /**
     * Shows the game group, hides the room group and fills the game page with the first game's
     * icon, the reward and a button listener.
     */
    public void showGameGuidePage(CachedViewHolder viewHolder, CallEndGuideInfo callEndGuideInfo) {
        AppCompatImageView ivCallEndGuideGame;
        if (viewHolder != null) {
            Group gCallEndGuidePage = (Group) viewHolder.findView(R.id.gCallEndGuidePage);
            if (gCallEndGuidePage != null) {
                gCallEndGuidePage.setVisibility(View.VISIBLE);
            }
        }
        if (viewHolder != null) {
            Group gCallEndGuidePage2 = (Group) viewHolder.findView(R.id.gCallEndGuidePage2);
            if (gCallEndGuidePage2 != null) {
                gCallEndGuidePage2.setVisibility(View.GONE);
            }
        }
        if (callEndGuideInfo != null) {
            List<RoomGameInfo> gameInfoList = callEndGuideInfo.getGameInfoList();
            // The icon is loaded only when the item has at least one game and the image view
            // exists; otherwise no image is loaded.
            if (!(gameInfoList == null || gameInfoList.isEmpty()) && viewHolder != null && (ivCallEndGuideGame = (AppCompatImageView) viewHolder.findView(R.id.ivCallEndGuideGame)) != null) {
                List<RoomGameInfo> gameInfoList2 = callEndGuideInfo.getGameInfoList();
                ImageLoadUtils.loadImage((ImageView) ivCallEndGuideGame, gameInfoList2.get(0).getIcon());
            }
        }
        if (viewHolder != null) {
            // A null item shows reward 0 here too, and the button listener below receives the null
            // item.
            viewHolder.setTextById(R.id.tvCallEndGuideDiamond2, String.valueOf(callEndGuideInfo != null ? callEndGuideInfo.getOfficialReward() : 0));
        }
        if (viewHolder != null) {
            View findView = viewHolder.findView(R.id.tvCallEndGuideBtn);
            findView.setOnClickListener(new GuideButtonClickListener(callEndGuideInfo, this));
        }
    }
