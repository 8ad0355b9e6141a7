/*
 * Connects HomePageFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks each view up by id in source and assigns it to the matching field of
 * target. unbind nulls those same fields and clears target, so it can succeed only once per
 * constructed binding.
 */
package shop.much.yanwei.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import shop.much.huachengfei.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null marks the binding as cleared.
   */
  private HomePageFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * quoted text names the field in that error. All fifteen fields are filled here, before any of
   * the fragment's handlers can use them.
   */
  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // The banner id comes from the R imported above, while the other views use shop.much.yanwei.R,
    // matching the ids in the fragment's annotations.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'homeBanner'", ConvenientBanner.class);
    target.tvFlightDynamic = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_flight_dynamic, "field 'tvFlightDynamic'", TextView.class);
    target.tvAirportBus = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_airport_bus, "field 'tvAirportBus'", TextView.class);
    target.tvCheckOnline = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_check_online, "field 'tvCheckOnline'", TextView.class);
    target.tvPlaneTicket = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_plane_ticket, "field 'tvPlaneTicket'", TextView.class);
    target.ivPlaneGuide = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_plane_guide, "field 'ivPlaneGuide'", ImageView.class);
    target.ivFlightTime = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_flight_time, "field 'ivFlightTime'", ImageView.class);
    target.ivServicePassengers = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_service_passengers, "field 'ivServicePassengers'", ImageView.class);
    target.ivServiceVip = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_service_vip, "field 'ivServiceVip'", ImageView.class);
    target.ivServiceStop = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_service_stop, "field 'ivServiceStop'", ImageView.class);
    target.lyServiceConsult = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.ly_service_consult, "field 'lyServiceConsult'", LinearLayout.class);
    target.lyBusinessSupervision = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.ly_business_supervision, "field 'lyBusinessSupervision'", LinearLayout.class);
    target.tvAirportIntroduce = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_airport_introduce, "field 'tvAirportIntroduce'", TextView.class);
    target.tvAirportFreight = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_airport_freight, "field 'tvAirportFreight'", TextView.class);
    target.tvBusinessCooperation = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_business_cooperation, "field 'tvBusinessCooperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Reading and clearing target before anything else makes a second call throw instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so none of these fields
    // may be used after unbind.
    target.homeBanner = null;
    target.tvFlightDynamic = null;
    target.tvAirportBus = null;
    target.tvCheckOnline = null;
    target.tvPlaneTicket = null;
    target.ivPlaneGuide = null;
    target.ivFlightTime = null;
    target.ivServicePassengers = null;
    target.ivServiceVip = null;
    target.ivServiceStop = null;
    target.lyServiceConsult = null;
    target.lyBusinessSupervision = null;
    target.tvAirportIntroduce = null;
    target.tvAirportFreight = null;
    target.tvBusinessCooperation = null;
  }
}
