/*
 * Maps layout ids and root tags to the generated binding classes for the data-binding runtime. The
 * static table serves tag lookups through getLayoutId, while getDataBinder repeats the same layout
 * list as an if-else chain that checks both the id and the root tag before it builds a binding.
 * The two lists must stay in step: a layout added to only one of them either can't be found by its
 * tag or is never bound. Only single-root layouts are handled, since the view-array overload and
 * the BR id lookup return null for every input.
 */
package androidx.databinding;

import android.view.View;

import com.galrera.listening.R;
import com.galrera.listening.databinding.*;

/**
 * The mapper DataBindingUtil loads: turns an inflated data-binding layout into its binding. The
 * root of each such layout carries the tag layout/NAME_0; a root without it is not bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Root tag of each layout above to its id, for binding an already inflated root by its tag. */
    private static final java.util.HashMap<String, Integer> TAG_LAYOUTS = new java.util.HashMap<>();

    static {
        // Filled once when the class loads and only read after that; for example,
        // getLayoutId("layout/dfu_main_0") then returns R.layout.dfu_main.
        TAG_LAYOUTS.put("layout/device_ambience_prop_common_0", R.layout.device_ambience_prop_common);
        TAG_LAYOUTS.put("layout/device_anc_prop_0", R.layout.device_anc_prop);
        TAG_LAYOUTS.put("layout/device_apollo_properties_0", R.layout.device_apollo_properties);
        TAG_LAYOUTS.put("layout/device_button_control_bottom_sheet_0", R.layout.device_button_control_bottom_sheet);
        TAG_LAYOUTS.put("layout/device_button_controls_0", R.layout.device_button_controls);
        TAG_LAYOUTS.put("layout/device_button_ctrl_list_item_0", R.layout.device_button_ctrl_list_item);
        TAG_LAYOUTS.put("layout/device_chibi_properties_0", R.layout.device_chibi_properties);
        TAG_LAYOUTS.put("layout/device_control_guide_0", R.layout.device_control_guide);
        TAG_LAYOUTS.put("layout/device_control_guide_item_0", R.layout.device_control_guide_item);
        TAG_LAYOUTS.put("layout/device_denali_properties_0", R.layout.device_denali_properties);
        TAG_LAYOUTS.put("layout/device_dual_battery_0", R.layout.device_dual_battery);
        TAG_LAYOUTS.put("layout/device_earphone_list_0", R.layout.device_earphone_list);
        TAG_LAYOUTS.put("layout/device_earphone_list_item_0", R.layout.device_earphone_list_item);
        TAG_LAYOUTS.put("layout/device_selection_0", R.layout.device_selection);
        TAG_LAYOUTS.put("layout/device_selection_item_0", R.layout.device_selection_item);
        TAG_LAYOUTS.put("layout/device_sheet_button_customization_list_item_0", R.layout.device_sheet_button_customization_list_item);
        TAG_LAYOUTS.put("layout/device_syveren_properties_0", R.layout.device_syveren_properties);
        TAG_LAYOUTS.put("layout/device_telstar_properties_0", R.layout.device_telstar_properties);
        TAG_LAYOUTS.put("layout/device_walkthrough_fragment_0", R.layout.device_walkthrough_fragment);
        TAG_LAYOUTS.put("layout/dfu_main_0", R.layout.dfu_main);
        TAG_LAYOUTS.put("layout/dialog_device_anc_levels_0", R.layout.dialog_device_anc_levels);
        TAG_LAYOUTS.put("layout/feature_flags_item_0", R.layout.feature_flags_item);
        TAG_LAYOUTS.put("layout/no_dev_connected_fragment_0", R.layout.no_dev_connected_fragment);
    }

    /**
     * Returns a new binding for the inflated root, or null when the id is not listed or when the
     * root's tag doesn't belong to that id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared with the literal as the receiver of equals, so a root
        // with a null tag, or a tag that isn't a String, gives false rather than throwing.
        Object tag = view.getTag();
        // At most one branch is tested: for layoutId R.layout.dfu_main with root tag
        // "layout/device_selection_0", the dfu_main check fails and control drops to the final
        // return null without trying any other layout.
        if (layoutId == R.layout.device_ambience_prop_common) {
            if ("layout/device_ambience_prop_common_0".equals(tag)) return new DeviceAmbiencePropCommonBindingImpl(component, view);
        } else if (layoutId == R.layout.device_anc_prop) {
            if ("layout/device_anc_prop_0".equals(tag)) return new DeviceAncPropBindingImpl(component, view);
        } else if (layoutId == R.layout.device_apollo_properties) {
            if ("layout/device_apollo_properties_0".equals(tag)) return new DeviceApolloPropertiesBindingImpl(component, view);
        } else if (layoutId == R.layout.device_button_control_bottom_sheet) {
            if ("layout/device_button_control_bottom_sheet_0".equals(tag)) return new DeviceButtonControlBottomSheetBindingImpl(component, view);
        } else if (layoutId == R.layout.device_button_controls) {
            if ("layout/device_button_controls_0".equals(tag)) return new DeviceButtonControlsBindingImpl(component, view);
        } else if (layoutId == R.layout.device_button_ctrl_list_item) {
            if ("layout/device_button_ctrl_list_item_0".equals(tag)) return new DeviceButtonCtrlListItemBindingImpl(component, view);
        } else if (layoutId == R.layout.device_chibi_properties) {
            if ("layout/device_chibi_properties_0".equals(tag)) return new DeviceChibiPropertiesBindingImpl(component, view);
        } else if (layoutId == R.layout.device_control_guide) {
            if ("layout/device_control_guide_0".equals(tag)) return new DeviceControlGuideBindingImpl(component, view);
        } else if (layoutId == R.layout.device_control_guide_item) {
            if ("layout/device_control_guide_item_0".equals(tag)) return new DeviceControlGuideItemBindingImpl(component, view);
        } else if (layoutId == R.layout.device_denali_properties) {
            if ("layout/device_denali_properties_0".equals(tag)) return new DeviceDenaliPropertiesBindingImpl(component, view);
        } else if (layoutId == R.layout.device_dual_battery) {
            if ("layout/device_dual_battery_0".equals(tag)) return new DeviceDualBatteryBindingImpl(component, view);
        } else if (layoutId == R.layout.device_earphone_list) {
            if ("layout/device_earphone_list_0".equals(tag)) return new DeviceEarphoneListBindingImpl(component, view);
        } else if (layoutId == R.layout.device_earphone_list_item) {
            if ("layout/device_earphone_list_item_0".equals(tag)) return new DeviceEarphoneListItemBindingImpl(component, view);
        } else if (layoutId == R.layout.device_selection) {
            if ("layout/device_selection_0".equals(tag)) return new DeviceSelectionBindingImpl(component, view);
        } else if (layoutId == R.layout.device_selection_item) {
            if ("layout/device_selection_item_0".equals(tag)) return new DeviceSelectionItemBindingImpl(component, view);
        } else if (layoutId == R.layout.device_sheet_button_customization_list_item) {
            if ("layout/device_sheet_button_customization_list_item_0".equals(tag)) return new DeviceSheetButtonCustomizationListItemBindingImpl(component, view);
        } else if (layoutId == R.layout.device_syveren_properties) {
            if ("layout/device_syveren_properties_0".equals(tag)) return new DeviceSyverenPropertiesBindingImpl(component, view);
        } else if (layoutId == R.layout.device_telstar_properties) {
            if ("layout/device_telstar_properties_0".equals(tag)) return new DeviceTelstarPropertiesBindingImpl(component, view);
        } else if (layoutId == R.layout.device_walkthrough_fragment) {
            if ("layout/device_walkthrough_fragment_0".equals(tag)) return new DeviceWalkthroughFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.dfu_main) {
            if ("layout/dfu_main_0".equals(tag)) return new DfuMainBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_device_anc_levels) {
            if ("layout/dialog_device_anc_levels_0".equals(tag)) return new DialogDeviceAncLevelsBindingImpl(component, view);
        } else if (layoutId == R.layout.feature_flags_item) {
            if ("layout/feature_flags_item_0".equals(tag)) return new FeatureFlagsItemBindingImpl(component, view);
        } else if (layoutId == R.layout.no_dev_connected_fragment) {
            if ("layout/no_dev_connected_fragment_0".equals(tag)) return new NoDevConnectedFragmentBindingImpl(component, view);
        }
        // Null is the only signal for a miss; nothing here throws for an unknown id or a
        // mismatched tag.
        return null;
    }

    /**
     * Layouts with several roots arrive here as an array, and none is mapped, so this returns null
     * for every input.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reads only the static table, so it needs no view and can resolve a tag before any binding
     * exists.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = TAG_LAYOUTS.get(tag);
        // An unlisted or null tag gives 0, which no resource id takes, so callers can treat 0 as
        // not found: "layout/unknown_0" gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * No BR names are kept, so every id converts to null.
     */
    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
