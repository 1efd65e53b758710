/*
 * View binding for the dialog_ms_gift_rank layout, whose root must be a ConstraintLayout. It keeps
 * typed references to the close and question icons and to three parallel top-rank slots named
 * First, Second and Three, each with a group, avatar, level, sex, nick and distance. It also holds
 * an empty-rank panel with its text and a list inside a SwipeRefreshLayout next to a StatusLayout.
 * bind searches for every required id in a fixed order and builds the binding only when all are
 * found; some required views are checked but not kept. inflate inflates the layout detached and
 * passes it to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class DialogMsGiftRankBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout clEmptyRank;
   /**
    * The three Group fields are ConstraintLayout groups, where setting a group's visibility
    * applies it to every view the group references, so one call switches all of them.
    */
   @NonNull
   public final Group groupFirst;
   @NonNull
   public final Group groupSecond;
   @NonNull
   public final Group groupThree;
   @NonNull
   public final AppCompatImageView ivClose;
   /**
    * ivFirstAvatar through tvThreeNick form three parallel sets. bind requires each by its own id,
    * so a view added to one slot's layout reaches the binding only if it is also added as a field,
    * to the constructor and to bind.
    */
   @NonNull
   public final RoundedImageView ivFirstAvatar;
   @NonNull
   public final AppCompatImageView ivFirstLevel;
   @NonNull
   public final RView ivFirstSex;
   @NonNull
   public final AppCompatImageView ivQuestion;
   @NonNull
   public final RoundedImageView ivSecondAvatar;
   @NonNull
   public final AppCompatImageView ivSecondLevel;
   @NonNull
   public final RView ivSecondSex;
   @NonNull
   public final RoundedImageView ivThreeAvatar;
   @NonNull
   public final AppCompatImageView ivThreeLevel;
   @NonNull
   public final RView ivThreeSex;
   /**
    * rvBaseList, srlBaseRefresh and statusLayout are required like the rest, so a layout variant
    * that drops any of them makes bind fail.
    */
   @NonNull
   public final RecyclerView rvBaseList;
   @NonNull
   public final SwipeRefreshLayout srlBaseRefresh;
   @NonNull
   public final StatusLayout statusLayout;
   @NonNull
   public final RTextView tvEmpty;
   @NonNull
   public final AppCompatTextView tvFirstDistance;
   @NonNull
   public final AppCompatTextView tvFirstNick;
   @NonNull
   public final AppCompatTextView tvSecondDistance;
   @NonNull
   public final AppCompatTextView tvSecondNick;
   @NonNull
   public final AppCompatTextView tvThreeDistance;
   @NonNull
   public final AppCompatTextView tvThreeNick;

   /**
    * Returned by getRoot; bind fills it by casting the passed view itself, not a child.
    */
   private final ConstraintLayout rootView;

   /**
    * Only assigns references, with no lookup or null check. The argument order must match the
    * field each value is meant for, as the call in bind does.
    */
   public DialogMsGiftRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmptyRank, @NonNull Group groupFirst, @NonNull Group groupSecond, @NonNull Group groupThree, @NonNull AppCompatImageView ivClose, @NonNull RoundedImageView ivFirstAvatar, @NonNull AppCompatImageView ivFirstLevel, @NonNull RView ivFirstSex, @NonNull AppCompatImageView ivQuestion, @NonNull RoundedImageView ivSecondAvatar, @NonNull AppCompatImageView ivSecondLevel, @NonNull RView ivSecondSex, @NonNull RoundedImageView ivThreeAvatar, @NonNull AppCompatImageView ivThreeLevel, @NonNull RView ivThreeSex, @NonNull RecyclerView rvBaseList, @NonNull SwipeRefreshLayout srlBaseRefresh, @NonNull StatusLayout statusLayout, @NonNull RTextView tvEmpty, @NonNull AppCompatTextView tvFirstDistance, @NonNull AppCompatTextView tvFirstNick, @NonNull AppCompatTextView tvSecondDistance, @NonNull AppCompatTextView tvSecondNick, @NonNull AppCompatTextView tvThreeDistance, @NonNull AppCompatTextView tvThreeNick) {
      this.rootView = rootView;
      this.clEmptyRank = clEmptyRank;
      this.groupFirst = groupFirst;
      this.groupSecond = groupSecond;
      this.groupThree = groupThree;
      this.ivClose = ivClose;
      this.ivFirstAvatar = ivFirstAvatar;
      this.ivFirstLevel = ivFirstLevel;
      this.ivFirstSex = ivFirstSex;
      this.ivQuestion = ivQuestion;
      this.ivSecondAvatar = ivSecondAvatar;
      this.ivSecondLevel = ivSecondLevel;
      this.ivSecondSex = ivSecondSex;
      this.ivThreeAvatar = ivThreeAvatar;
      this.ivThreeLevel = ivThreeLevel;
      this.ivThreeSex = ivThreeSex;
      this.rvBaseList = rvBaseList;
      this.srlBaseRefresh = srlBaseRefresh;
      this.statusLayout = statusLayout;
      this.tvEmpty = tvEmpty;
      this.tvFirstDistance = tvFirstDistance;
      this.tvFirstNick = tvFirstNick;
      this.tvSecondDistance = tvSecondDistance;
      this.tvSecondNick = tvSecondNick;
      this.tvThreeDistance = tvThreeDistance;
      this.tvThreeNick = tvThreeNick;
   }

   /**
    * Each lookup first stores its id in id, so when a lookup returns null the nested ifs skip the
    * rest and the error is built from the first missing id. For example, if cl_empty_rank and the
    * three groups are found but ivBg is not, id holds R.id.ivBg at the end and the message names
    * that resource. When several views are absent, the lookup order decides which one is reported.
    */
   @NonNull
   public static DialogMsGiftRankBinding bind(@NonNull View view) {
      // Seeded with the first id so that a missing cl_empty_rank is reported by its own name.
      int id = R.id.cl_empty_rank;
      // Each result is cast to the widget class declared for it. A view of another class under
      // that id throws ClassCastException instead of being reported as missing.
      ConstraintLayout clEmptyRank = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.cl_empty_rank, view);
      if (clEmptyRank != null) {
         id = R.id.group_first;
         Group groupFirst = (Group) CollectionUtils.findChildViewById(R.id.group_first, view);
         if (groupFirst != null) {
            id = R.id.group_second;
            Group groupSecond = (Group) CollectionUtils.findChildViewById(R.id.group_second, view);
            if (groupSecond != null) {
               id = R.id.group_three;
               Group groupThree = (Group) CollectionUtils.findChildViewById(R.id.group_three, view);
               if (groupThree != null) {
                  id = R.id.ivBg;
                  // ivBg must exist but is not stored. Its lookup only gates the remaining ones,
                  // so removing it from the layout makes bind fail.
                  if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivBg, view) != null) {
                     id = R.id.ivClose;
                     AppCompatImageView ivClose = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivClose, view);
                     if (ivClose != null) {
                        id = R.id.iv_empty_rank;
                        // iv_empty_rank is likewise required and not stored.
                        if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_empty_rank, view) != null) {
                           // The First slot follows: avatar, level and sex are kept, then
                           // ivFirstWear is required but dropped.
                           id = R.id.ivFirstAvatar;
                           RoundedImageView ivFirstAvatar = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivFirstAvatar, view);
                           if (ivFirstAvatar != null) {
                              id = R.id.ivFirstLevel;
                              AppCompatImageView ivFirstLevel = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivFirstLevel, view);
                              if (ivFirstLevel != null) {
                                 id = R.id.ivFirstSex;
                                 RView ivFirstSex = (RView) CollectionUtils.findChildViewById(R.id.ivFirstSex, view);
                                 if (ivFirstSex != null) {
                                    id = R.id.ivFirstWear;
                                    if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivFirstWear, view) != null) {
                                       // ivQuestion sits between the First and Second slots in the
                                       // lookup order and is kept.
                                       id = R.id.ivQuestion;
                                       AppCompatImageView ivQuestion = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivQuestion, view);
                                       if (ivQuestion != null) {
                                          id = R.id.ivSecondAvatar;
                                          RoundedImageView ivSecondAvatar = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivSecondAvatar, view);
                                          if (ivSecondAvatar != null) {
                                             id = R.id.ivSecondLevel;
                                             AppCompatImageView ivSecondLevel = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivSecondLevel, view);
                                             if (ivSecondLevel != null) {
                                                id = R.id.ivSecondSex;
                                                RView ivSecondSex = (RView) CollectionUtils.findChildViewById(R.id.ivSecondSex, view);
                                                if (ivSecondSex != null) {
                                                   id = R.id.ivSecondWear;
                                                   // ivSecondWear, like ivFirstWear and ivThreeWear, is
                                                   // only checked for presence; none of the Wear images
                                                   // reaches the binding.
                                                   if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivSecondWear, view) != null) {
                                                      id = R.id.ivThreeAvatar;
                                                      RoundedImageView ivThreeAvatar = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivThreeAvatar, view);
                                                      if (ivThreeAvatar != null) {
                                                         id = R.id.ivThreeLevel;
                                                         AppCompatImageView ivThreeLevel = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivThreeLevel, view);
                                                         if (ivThreeLevel != null) {
                                                            id = R.id.ivThreeSex;
                                                            RView ivThreeSex = (RView) CollectionUtils.findChildViewById(R.id.ivThreeSex, view);
                                                            if (ivThreeSex != null) {
                                                               id = R.id.ivThreeWear;
                                                               if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivThreeWear, view) != null) {
                                                                  // After the three slots come the list, its
                                                                  // SwipeRefreshLayout and the StatusLayout, all of
                                                                  // them kept.
                                                                  id = R.id.rv_base_list;
                                                                  RecyclerView rvBaseList = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_base_list, view);
                                                                  if (rvBaseList != null) {
                                                                     id = R.id.srl_base_refresh;
                                                                     SwipeRefreshLayout srlBaseRefresh = (SwipeRefreshLayout) CollectionUtils.findChildViewById(R.id.srl_base_refresh, view);
                                                                     if (srlBaseRefresh != null) {
                                                                        id = R.id.status_layout;
                                                                        StatusLayout statusLayout = (StatusLayout) CollectionUtils.findChildViewById(R.id.status_layout, view);
                                                                        if (statusLayout != null) {
                                                                           id = R.id.topGuideLine;
                                                                           // topGuideLine is a Guideline that must be present
                                                                           // even though the binding never exposes it.
                                                                           if ((Guideline) CollectionUtils.findChildViewById(R.id.topGuideLine, view) != null) {
                                                                              id = R.id.tv_bean;
                                                                              // tv_bean, a MultiTextView, is required but not
                                                                              // kept.
                                                                              if ((MultiTextView) CollectionUtils.findChildViewById(R.id.tv_bean, view) != null) {
                                                                                 id = R.id.tv_empty;
                                                                                 RTextView tvEmpty = (RTextView) CollectionUtils.findChildViewById(R.id.tv_empty, view);
                                                                                 if (tvEmpty != null) {
                                                                                    id = R.id.tv_empty_rank_tips;
                                                                                    // tv_empty_rank_tips must exist yet is not stored.
                                                                                    if ((AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_empty_rank_tips, view) != null) {
                                                                                       // The slot texts close the chain, in slot order,
                                                                                       // with distance before nick for each slot.
                                                                                       id = R.id.tvFirstDistance;
                                                                                       AppCompatTextView tvFirstDistance = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvFirstDistance, view);
                                                                                       if (tvFirstDistance != null) {
                                                                                          id = R.id.tvFirstNick;
                                                                                          AppCompatTextView tvFirstNick = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvFirstNick, view);
                                                                                          if (tvFirstNick != null) {
                                                                                             id = R.id.tvSecondDistance;
                                                                                             AppCompatTextView tvSecondDistance = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvSecondDistance, view);
                                                                                             if (tvSecondDistance != null) {
                                                                                                id = R.id.tvSecondNick;
                                                                                                AppCompatTextView tvSecondNick = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvSecondNick, view);
                                                                                                if (tvSecondNick != null) {
                                                                                                   id = R.id.tvThreeDistance;
                                                                                                   AppCompatTextView tvThreeDistance = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvThreeDistance, view);
                                                                                                   if (tvThreeDistance != null) {
                                                                                                      id = R.id.tvThreeNick;
                                                                                                      AppCompatTextView tvThreeNick = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvThreeNick, view);
                                                                                                      if (tvThreeNick != null) {
                                                                                                         // Reached only when every lookup succeeded. view is
                                                                                                         // cast to ConstraintLayout only at this point, after
                                                                                                         // all children were found, so a different root type
                                                                                                         // throws ClassCastException here rather than
                                                                                                         // producing a missing-view message.
                                                                                                         return new DialogMsGiftRankBinding((ConstraintLayout) view, clEmptyRank, groupFirst, groupSecond, groupThree, ivClose, ivFirstAvatar, ivFirstLevel, ivFirstSex, ivQuestion, ivSecondAvatar, ivSecondLevel, ivSecondSex, ivThreeAvatar, ivThreeLevel, ivThreeSex, rvBaseList, srlBaseRefresh, statusLayout, tvEmpty, tvFirstDistance, tvFirstNick, tvSecondDistance, tvSecondNick, tvThreeDistance, tvThreeNick);
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the failing id into its resource name for the message. A caller
      // receives the null return only if throwNullPointer returns normally.
      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    * resolved against a parent and the returned root is not attached anywhere; the caller must add
    * it.
    */
   @NonNull
   public static DialogMsGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.dialog_ms_gift_rank, null, false));
   }

   /**
    * Returns the same view that bind cast and passed to the constructor.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
