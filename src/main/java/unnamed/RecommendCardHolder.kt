package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A room card of the recommended rooms list ([RoomRecommendAdapter]): the views of its binding. */
class RecommendCardHolder(val binding: ItemRecommendRoomBinding) : RecyclerView.ViewHolder(binding.root)
