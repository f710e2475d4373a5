/*
 * Shares equalizer presenters, models and the base view through one process-wide object. Each
 * collaborator is stored by a setter and read back through a getter, so whoever creates a
 * presenter or model must assign it before anything else reads it. Most getters assert non-null
 * and throw if they are read before being set. The base model instead builds and caches a default
 * on its first read, and the base view may simply be null.
 */
package com.galrera.listening.equalizer.base.manual

import com.galrera.listening.ListeningApplication
import com.galrera.listening.equalizer.base.manual.presenter.EqManualPresenter
import com.galrera.listening.equalizer.base.model.EqBaseModel
import com.galrera.listening.equalizer.base.model.EqBaseModelImpl
import com.galrera.listening.equalizer.base.presenter.EqBasePresenter
import com.galrera.listening.equalizer.base.presets.model.EqPresetModelImpl
import com.galrera.listening.equalizer.base.view.EqBaseView
import com.galrera.listening.mainscreen.model.MainModel

/**
 * Holds the equalizer interfaces centrally. The base model is created on demand from the activity context.
 */
object EqInterfaceRegistry {
    private var eqManualPresenterImpl: EqManualPresenter? = null
    /**
     * Reading this before it is assigned throws NullPointerException from the !! assertion, and
     * eqBasePresenter and mainModel behave the same way.
     */
    var eqManualPresenter
        get() = eqManualPresenterImpl!!
        set(newPresenter) {
            eqManualPresenterImpl = newPresenter
        }

    private var eqBaseModelImpl: EqBaseModel? = null
    /**
     * Although the type is nullable, the getter never returns null. An empty backing field causes
     * an EqBaseModelImpl to be created from the current activity context and cached for later
     * reads, and assigning null makes the next read build a fresh one.
     */
    var eqBaseModel: EqBaseModel?
        get() = eqBaseModelImpl ?: EqBaseModelImpl(ListeningApplication.getActivityContext(), EqPresetModelImpl(ListeningApplication.getActivityContext())).also {
            eqBaseModelImpl = it
        }
        set(newModel) {
            eqBaseModelImpl = newModel
        }

    private var eqBasePresenterImpl: EqBasePresenter? = null
    var eqBasePresenter
        get() = eqBasePresenterImpl!!
        set(newPresenter) {
            eqBasePresenterImpl = newPresenter
        }

    private var mainModelImpl: MainModel? = null
    var mainModel
        get() = mainModelImpl!!
        set(newMainModel) {
            mainModelImpl = newMainModel
        }

    private var eqBaseViewImpl: EqBaseView? = null
    /**
     * This getter has no assertion and returns null until a view is assigned, so callers must
     * check for null.
     */
    var eqBaseView
        get() = eqBaseViewImpl
        set(newBaseView) {
            eqBaseViewImpl = newBaseView
        }
}
