/*
 * Shows and edits a listening device's voice prompt settings: language, prompt volume, a
 * sounds-mode tab bar, a power prompt tab bar and eight per-event tone switches. onAttach takes
 * the device manager from a MainCommunicator host and builds the presenter for the device given
 * earlier through setListeningDevice. onViewCreated binds the views, reads the current language
 * and volume from the manager, asks the presenter to fetch the sound settings, selects the sounds
 * tab, then attaches listeners and hands off to the subclass. The presenter drives the screen
 * through the view callbacks below, and a device listener closes the screen when devices go away.
 */
package com.galrera.listening.devices.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.settings.prompts.PromptToneCheckListener
import com.google.android.material.tabs.TabLayout
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.helper.logger.LoggerFactory
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.settings.model.VoicePromptModelImpl
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import com.galrera.listening.devices.settings.view.VoicePromptView
import com.galrera.listening.devices.settings.view.bottomsheet.LanguageBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.VolumeBottomSheetFragment
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.mainscreen.MainCommunicator
import kotlin.properties.Delegates

/**
 * Subclasses supply getFragmentTag, the tag used when showing either bottom sheet, and
 * setupDeviceSpecificUI, which runs last in onViewCreated once every view, listener and presenter
 * state is in place.
 */
abstract class BaseV2PromptToneConfigFragment :
    Fragment(),
    VoicePromptView,
    PromptsConfigViewV2,
    View.OnClickListener,
    LanguageBottomSheetFragment.ContentItemClickListener,
    VolumeBottomSheetFragment.ContentItemClickListener {

    /**
     * Created in onAttach only when the host is a MainCommunicator and the device is set, so
     * getPresenter, onViewCreated and every view callback need that host or they throw on first
     * use.
     */
    lateinit var presenter: PromptsConfigPresenterV2Impl

    /**
     * Set in onViewCreated, only when a context exists, and again in setLanguage; it is the
     * current selection passed to the language sheet, so reading it before either has run throws.
     */
    private lateinit var selectedLanguage: String

    /**
     * Tab positions here are the ordinal of the presenter's sound position; a user selection
     * forwards that position with the current power tab position.
     */
    private var soundsEnabledTab: TabLayout? = null

    /**
     * Holds two tabs, or three while the sound-off tab added by addPowerPromptOffTab is present.
     */
    internal var powerOnOffTab: TabLayout? = null

    /**
     * Bound in onViewCreated but not read elsewhere in this class; visible to subclasses.
     */
    var playbackGroupView: Group? = null

    var switchNoiseControlEvents: SwitchCompat? = null

    private var noisePlayBackSwitch: SwitchCompat? = null

    /**
     * Written by onVolumeItemClick and by the three setVolumeSelectedVolumeTo* methods.
     */
    private lateinit var textSelectedVolume: TextView

    lateinit var textNoiseControlEventsDec: TextView

    lateinit var textPlayPauseEventsDesc: TextView

    private var answeringCallsSwitch: SwitchCompat? = null

    private var muteUnmuteSwitch: SwitchCompat? = null

    private var muteReminderSwitch: SwitchCompat? = null

    private var volumeLimitReachedSwitch: SwitchCompat? = null

    private var lowBatterySwitch: SwitchCompat? = null

    private var bluetoothDisconnectedSwitch: SwitchCompat? = null

    private var volumeSettingRow: View? = null

    private var languageSettingRow: View? = null

    private lateinit var containerTones: View

    /**
     * Must be set through setListeningDevice before onAttach; without it onAttach skips setup and
     * onViewCreated closes the screen.
     */
    lateinit var device: ShureListeningDevice

    /**
     * Empty until onViewCreated, so the UI mode methods change no switches before the view exists.
     */
    private var switchList: List<SwitchCompat?> = emptyList()

    /**
     * Assigned only on the full onAttach path, which is why onDetach checks isInitialized before
     * using it.
     */
    private lateinit var listeningDeviceManager: DeviceManager

    lateinit var mainCommunicator: MainCommunicator

    /**
     * Rebuilt on every row click, so this field and volumeBottomSheet hold only the last sheet
     * opened.
     */
    private lateinit var languageBottomSheet: LanguageBottomSheetFragment

    private lateinit var volumeBottomSheet: VolumeBottomSheetFragment

    private lateinit var textSelectedLanguage: TextView

    /**
     * Returns the presenter as its interface type; throws if onAttach never created it.
     */
    fun getPresenter(): PromptsConfigPresenterV2 = presenter

    fun getDeviceManager(): DeviceManager = listeningDeviceManager

    abstract fun getFragmentTag(): String

    override fun addPowerPromptOffTab() {
        powerOnOffTab?.apply {
            // add the sound off tab when only two tabs are present
            if (this.tabCount == 2) {
                // Appended at index 2, the same index removePowerPromptOffTab removes.
                val newTab = this.newTab()
                newTab.text = getString(ResourceIds.string.device_settings_sound_off)
                this.addTab(newTab)
            }
        }
    }

    /**
     * Does nothing in this class; as an override it stays open, so a subclass can supply the
     * behaviour.
     */
    override fun displayMuteReminderOption() {
    }

    /**
     * A host that is not a MainCommunicator leaves mainCommunicator, the manager and the presenter
     * all unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is MainCommunicator -> {
                mainCommunicator = context
                // Recreated by the system (after rotation or process restore), the screen has no
                // device, and the host has no device manager yet: onViewCreated closes it.
                if (!this::device.isInitialized) return
                listeningDeviceManager = context.deviceManager
                // The same deviceListener object is registered twice here and removed from both
                // lists in onDetach.
                listeningDeviceManager.registerDiscoveryListener(deviceListener)
                listeningDeviceManager.registerListener(deviceListener)
                // device is read here, so setListeningDevice must run before the fragment is
                // attached.
                presenter = PromptsConfigPresenterV2Impl(
                    device,
                    this,
                    VoicePromptModelImpl(ListeningApplication.getAppContext(), getDeviceManager()),
                    LoggerFactory.createLogger("TAG")
                )
            }
            else -> {}
        }
    }

    override fun onDetach() {
        if (this::listeningDeviceManager.isInitialized) {
            listeningDeviceManager.removeDiscoveryListener(deviceListener)
            listeningDeviceManager.removeListener(deviceListener)
        }
        super.onDetach()
    }

    /**
     * Registered for both setting rows at the end of onViewCreated; any other view id is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.id.promptSettingLanguage -> {
                languageBottomSheet = LanguageBottomSheetFragment.createLanguageScreen(presenter, device, this)
                val languageList = presenter.getSupportedLanguages(device)
                // selectedLanguage must already be set by onViewCreated or setLanguage, or this
                // throws.
                languageBottomSheet.setLanguageInfo(languageList, selectedLanguage)

                // With no activity the sheet is built but never shown.
                activity?.let { languageBottomSheet.show(it.supportFragmentManager, this.getFragmentTag()) }
            }
            ResourceIds.id.promptSettingVolume -> {
                volumeBottomSheet =
                    VolumeBottomSheetFragment.createVolumeScreen(
                        this,
                        device,
                        mainCommunicator,
                        listeningDeviceManager
                    )
                activity?.let { volumeBottomSheet.show(it.supportFragmentManager, this.getFragmentTag()) }
            }
            else -> {}
        }
    }

    /**
     * Inflates with the fragment's own context instead of the given inflater, and does not attach
     * to the container, since the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localInflater = LayoutInflater.from(this.context)
        return localInflater.inflateLayout(
            ResourceIds.layout.fragment_prompt_config_v2,
            container,
            false
        )
    }

    /**
     * Only the label changes; selectedLanguage keeps its old value until setLanguage runs.
     */
    override fun onLanguageItemClick(language: String) {
        textSelectedLanguage.text = language
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning the Unit from exitScreen ends setup before any lateinit view or the presenter
        // is touched.
        if (!this::device.isInitialized) return exitScreen()

        // The toolbar becomes the support action bar only when the activity is an
        // AppCompatActivity; title, icon and back handling are set either way.
        val toolbar = view?.findViewById<Toolbar>(ResourceIds.id.toolbar)
        (activity as? AppCompatActivity?)?.setSupportActionBar(toolbar)

        toolbar?.apply {
            title = getString(ResourceIds.string.device_settings_voice_prompt)
            navigationIcon = this@BaseV2PromptToneConfigFragment.context?.getDrawableResource(ResourceIds.drawable.ic_back)
            setNavigationOnClickListener { onBackNav() }
        }

        view?.apply {
            view.findViewById<View>(ResourceIds.id.container_prompts)
            containerTones = view.findViewById(ResourceIds.id.container_tones)

            languageSettingRow = view.findViewById(ResourceIds.id.promptSettingLanguage)
            volumeSettingRow = view.findViewById(ResourceIds.id.promptSettingVolume)

            textSelectedLanguage = view.findViewById(ResourceIds.id.languageSelected)
            textSelectedVolume = view.findViewById(ResourceIds.id.volumeSelected)

            bluetoothDisconnectedSwitch = view.findViewById(ResourceIds.id.switchBluetoothDisconnected)
            lowBatterySwitch = view.findViewById(ResourceIds.id.switchLowBattery)
            volumeLimitReachedSwitch = view.findViewById(ResourceIds.id.switchVolumeLimitReached)
            muteReminderSwitch = view.findViewById(ResourceIds.id.switchMuteReminder)
            answeringCallsSwitch = view.findViewById(ResourceIds.id.switchAnsweringCalls)
            muteUnmuteSwitch = view.findViewById(ResourceIds.id.switchMuteUnmute)
            switchNoiseControlEvents = view.findViewById(ResourceIds.id.switchNoiseControlEvents)
            noisePlayBackSwitch = view.findViewById(ResourceIds.id.switchPlayBackEvents)
            soundsEnabledTab = view.findViewById(ResourceIds.id.soundsEnabledTab)
            powerOnOffTab = view.findViewById(ResourceIds.id.powerOnOffTab)
            playbackGroupView = view.findViewById(ResourceIds.id.playback_group_view)
            textNoiseControlEventsDec = view.findViewById(ResourceIds.id.textNoiseControlEventsDec)
            textPlayPauseEventsDesc = view.findViewById(ResourceIds.id.textPlayPauseEventsDesc)

            // When context is null the label is set to null and selectedLanguage stays unset;
            // otherwise the second value of the mapped pair is both stored and shown.
            textSelectedLanguage.text =
                this@BaseV2PromptToneConfigFragment.context?.let {
                    selectedLanguage = EarbudDeviceLanguage.convertLanguageToUiMapping(
                        it,
                        listeningDeviceManager.getDeviceLanguage(device)
                    ).second
                    selectedLanguage
                }

            // This order only matters to the forEach loops in the UI mode methods; listener
            // indexes are assigned separately in setCustomSoundsUi.
            switchList = listOf(
                bluetoothDisconnectedSwitch,
                lowBatterySwitch,
                volumeLimitReachedSwitch,
                muteReminderSwitch,
                muteUnmuteSwitch,
                answeringCallsSwitch,
                switchNoiseControlEvents,
                noisePlayBackSwitch

            )

            // Called after every view is bound, so presenter callbacks made from here find their
            // switches.
            presenter.onViewSetupCompleted()
        }
        presenter.fetchConfigurableSoundSettings(device)
        // Example: a sound position whose ordinal is 1 stores 1 and selects the second tab.
        soundsEnabled = presenter.getSoundPosition().ordinal

        // No tab listener is attached yet, so this selection does not reach the presenter; the
        // next line reports it explicitly.
        soundsEnabledTab?.getTabAt(soundsEnabled)?.select()

        // The power tab position is null when the power tab is absent from the layout.
        presenter.onSoundsTabTapped(soundsEnabled, powerOnOffTab?.selectedTabPosition)

        // The presenter gets the raw device level; this class only shows labels through the
        // setVolumeSelectedVolumeTo* setters and onVolumeItemClick.
        val volumeLevel = listeningDeviceManager.getVolumeLevel(device)
        presenter.convertDeviceVolumeToUi(volumeLevel)

        languageSettingRow?.setOnClickListener(this)
        volumeSettingRow?.setOnClickListener(this)

        // Attached after the initial selection, so only later selections reach the presenter;
        // unselect and reselect are ignored.
        soundsEnabledTab?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    presenter.onSoundsTabTapped(tab?.position, powerOnOffTab?.selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
        )

        powerOnOffTab?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only the power tab position is sent; the sounds tab state is not passed
                    // here.
                    presenter.onPromptsTabTapped(tab?.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
        )

        setupDeviceSpecificUI()
    }

    override fun onVolumeItemClick(selectedVolumePrompt: String) {
        textSelectedVolume.text = selectedVolumePrompt
    }

    /**
     * Pops the activity's fragment manager without checking saved state, whereas exitScreen uses
     * the parent manager and does check it.
     */
    internal fun onBackNav() {
        activity?.apply {
            supportFragmentManager.popBackStack()
        }
    }

    private fun exitScreen() {
        // A null manager from getParentFragmentMgr makes this a no-op and the screen stays open.
        getParentFragmentMgr()?.apply {
            // avoid popBackStack() if state is saved
            if (!this.isStateSaved) this.popBackStack()
        }
    }

    override fun removePowerPromptOffTab() {
        powerOnOffTab?.apply {
            // remove the sound off tab when it is present as the third tab
            if (this.tabCount == 3) {
                // Index 2 is the tab appended by addPowerPromptOffTab.
                this.removeTabAt(2)
            }
        }
    }

    /**
     * Forces every switch on and makes it inert; tabPosition is not read.
     */
    override fun setAllSoundsUi(tabPosition: Int) {
        val disableColor = ContextCompat.getColor(requireContext(), ResourceIds.color.color_white_30)
        containerTones.isClickable = false
        switchList.forEach {
            it?.apply {
                isChecked = true
                isClickable = false
                // Tints the current drawables in place; setCustomSoundsUi undoes this by
                // installing new drawables.
                thumbDrawable?.setTint(disableColor)
                trackDrawable?.setTint(disableColor)
                setTextColor(disableColor)
            }
        }
    }

    /**
     * This and the other set*SwitchState methods are null-safe, so they do nothing before the
     * views are bound.
     */
    override fun setAnsweringCallsSwitchState(state: Boolean) {
        answeringCallsSwitch?.isChecked = state
    }

    override fun setBluetoothDisconnectedSwitchState(state: Boolean) {
        bluetoothDisconnectedSwitch?.isChecked = state
    }

    override fun setCustomSoundsUi(tabPosition: Int) {
        val enabledColor = ContextCompat.getColor(requireContext(), ResourceIds.color.white)
        switchList.forEach {
            it?.apply {
                // Fresh drawables carry no tint, which clears the disabled look left by the other
                // modes; each is null if the fragment has no context.
                trackDrawable = this@BaseV2PromptToneConfigFragment.context?.let { fragmentContext ->
                    ResourcesCompat.getDrawable(
                        fragmentContext.resources,
                        ResourceIds.drawable.track,
                        null
                    )
                }
                thumbDrawable = this@BaseV2PromptToneConfigFragment.context?.let { fragmentContext ->
                    ResourcesCompat.getDrawable(
                        fragmentContext.resources,
                        ResourceIds.drawable.thumb,
                        null
                    )
                }
                isClickable = true
                setTextColor(enabledColor)
                // Setting the same value does nothing, so flipping off and back on leaves the
                // switch checked while making it re-apply its checked state to the new drawables.
                // On the first call no listener is attached yet. On later calls the listeners from
                // the earlier call see both changes and write false, then true, to the device.
                if (isChecked) {
                    isChecked = false
                    isChecked = true
                }
            }
        }
        // The listeners stay attached after this method returns. From then on, every programmatic
        // isChecked write, including the set*SwitchState methods, setAllSoundsUi and
        // steMinimalSoundsUi, also writes that sound's setting to the device.
        bluetoothDisconnectedSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 0))
        lowBatterySwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 1))
        volumeLimitReachedSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 2))
        muteReminderSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 3))
        answeringCallsSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 4))
        muteUnmuteSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 5))
        switchNoiseControlEvents?.setOnCheckedChangeListener(PromptToneCheckListener(this, 6))
        noisePlayBackSwitch?.setOnCheckedChangeListener(PromptToneCheckListener(this, 7))
    }

    override fun setLanguage(language: EarbudDeviceLanguage) {
        // The label and the stored selectedLanguage follow the language parameter.
        context?.let {
            // The language is first turned into its device form, then mapped back to the display
            // text taken from the pair's second value; with no context nothing changes.
            selectedLanguage = EarbudDeviceLanguage.convertLanguageToUiMapping(
                it, EarbudDeviceLanguage.convertToDeviceLanguage(language)
            ).second
            textSelectedLanguage.text = selectedLanguage
        }
    }

    /**
     * Must run before the fragment is attached, since onAttach reads device to build the
     * presenter.
     */
    fun setListeningDevice(device: ShureListeningDevice) {
        this.device = device
    }

    override fun setLowBatterySwitchState(state: Boolean) {
        lowBatterySwitch?.isChecked = state
    }

    override fun setMuteReminderSwitchState(state: Boolean) {
        muteReminderSwitch?.isChecked = state
    }

    override fun setMuteUnMuteSwitchState(state: Boolean) {
        muteUnmuteSwitch?.isChecked = state
    }

    override fun setNoiseControlEventsState(state: Boolean) {
        switchNoiseControlEvents?.isChecked = state
    }

    override fun setPlayBackEventsSwitchState(state: Boolean) {
        noisePlayBackSwitch?.isChecked = state
    }

    /**
     * An index with no tab gives null from getTabAt, so nothing is selected.
     */
    override fun setPowerOnOffSetting(tabItem: Int) {
        powerOnOffTab?.getTabAt(tabItem)?.select()
    }

    override fun setVolumeLimitReachedSwitchState(state: Boolean) {
        volumeLimitReachedSwitch?.isChecked = state
    }

    override fun setVolumeSelectedVolumeToHigh() {
        textSelectedVolume.text = getString(ResourceIds.string.device_settings_volume_high)
    }

    override fun setVolumeSelectedVolumeToLow() {
        textSelectedVolume.text = getString(ResourceIds.string.device_settings_volume_low)
    }

    override fun setVolumeSelectedVolumeToMedium() {
        textSelectedVolume.text = getString(ResourceIds.string.device_settings_volume_medium)
    }

    abstract fun setupDeviceSpecificUI()

    /**
     * Turns the first three switches on and the other five off, all non-clickable and tinted;
     * containerTones keeps its clickable state.
     */
    override fun steMinimalSoundsUi(tabPosition: Int) {
        val disableColor = ContextCompat.getColor(requireContext(), ResourceIds.color.color_white_30)
        switchList.forEach {
            it?.apply {
                isClickable = false
                thumbDrawable?.setTint(disableColor)
                trackDrawable?.setTint(disableColor)
                setTextColor(disableColor)
            }
        }
        bluetoothDisconnectedSwitch?.isChecked = true
        lowBatterySwitch?.isChecked = true
        volumeLimitReachedSwitch?.isChecked = true
        muteReminderSwitch?.isChecked = false
        answeringCallsSwitch?.isChecked = false
        muteUnmuteSwitch?.isChecked = false
        switchNoiseControlEvents?.isChecked = false
        noisePlayBackSwitch?.isChecked = false
    }

    /**
     * Only forwards the sound and state to the presenter's getSwitchForConfigSound.
     */
    override fun toggleConfigSoundState(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS, state: Boolean) {
        presenter.getSwitchForConfigSound(configurableSound, state)
    }

    /**
     * Only these two callbacks are overridden; the rest come from EmptyListener.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            // device disconnect or device not found screen
            exitScreen()
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // Posting to the main looper runs the fragment transaction on the main thread whatever
            // thread the callback arrives on, while onNoDevicesFound calls exitScreen directly.
            Handler(Looper.getMainLooper()).post { exitScreen() }
        }
    }

    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException, as the notNull
     * delegate requires.
     */
    var soundsEnabled by Delegates.notNull<Int>()
}
