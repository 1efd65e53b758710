/*
 * Function0 whose invoke does one of three jobs for a VideoMultiOtherMicroView, chosen by index.
 * Index 0 builds a QueuePollController for the view, index 1 gathers its eight seat views into a
 * list, and any other index calls refreshMicPosition(-2). Index 0 passes the controller a new
 * MicroViewFactory with index 2, so invoking that function ends in refreshMicPosition(-2).
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.micro.QueuePollController;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiOtherMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSAdminMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSBossMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSNormalItemMicroView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MicroViewFactory implements Function0 {
    public final int index;
    public final VideoMultiOtherMicroView view;

    public MicroViewFactory(VideoMultiOtherMicroView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        VideoMultiOtherMicroView view = this.view;
        switch (index) {
            case 0:
                VideoMultiOtherMicroView microView = this.view;
                // The controller gets the view, its TAG and four function objects; the nested
                // MicroViewFactory(microView, 2) falls into the default branch when invoked.
                return new QueuePollController(microView, microView.TAG, new ViewModelFactory3(11), new MultiActionFunction(26), new MicroViewFactory(microView, 2), new ViewModelFactory3(12));
            case 1:
                VideoMultiOtherMicroBinding videoMultiOtherMicroBinding = view.binding;
                LinkMSAdminMicroView adminMicro = videoMultiOtherMicroBinding.adminMicro;
                // Each getClass call throws NullPointerException if that seat view in the binding
                // is null, so the returned list holds no nulls.
                adminMicro.getClass();
                LinkMSBossMicroView bossMicro = videoMultiOtherMicroBinding.bossMicro;
                bossMicro.getClass();
                LinkMSNormalItemMicroView micro6 = videoMultiOtherMicroBinding.micro6;
                micro6.getClass();
                LinkMSNormalItemMicroView micro1 = videoMultiOtherMicroBinding.micro1;
                micro1.getClass();
                LinkMSNormalItemMicroView micro2 = videoMultiOtherMicroBinding.micro2;
                micro2.getClass();
                LinkMSNormalItemMicroView micro3 = videoMultiOtherMicroBinding.micro3;
                micro3.getClass();
                LinkMSNormalItemMicroView micro4 = videoMultiOtherMicroBinding.micro4;
                micro4.getClass();
                LinkMSNormalItemMicroView micro5 = videoMultiOtherMicroBinding.micro5;
                micro5.getClass();
                // List order is admin, boss, micro6, then micro1 to micro5, so a seat's index in
                // the list follows this order rather than the digit in its name; for example,
                // micro6 sits at index 2.
                return CollectionHelpers.arrayListOf(new MicroSeat[]{adminMicro, bossMicro, micro6, micro1, micro2, micro3, micro4, micro5});
            default:
                int staticFlags = VideoMultiOtherMicroView.staticFlags;
                view.refreshMicPosition(-2);
                return Unit.INSTANCE;
        }
    }
}
