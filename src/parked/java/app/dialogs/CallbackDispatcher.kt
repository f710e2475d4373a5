package app.dialogs

import android.animation.ValueAnimator
import android.database.Cursor
import android.text.Editable
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.OnReceiveContentViewBehavior
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.transition.Transition

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.qualcomm.qti.libraries.v3.GaiaClientService
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeTaskScheduler
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessageListener
import com.galrera.inappmessaginglib.privateimpl.utils.applyWindowInsets
import callbacks.SentListener

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.nio.charset.Charset

// A single implementation shared by many callbacks; mode selects the behaviour of each one.
class CallbackDispatcher(private val mode: Int) : ShapeAppearanceModel.CornerSizeUnaryOperator, androidx.transition.o_2,
    androidx.databinding.c_2,
    com.google.android.material.internal.f_2,
    TextInputLayout.LengthCounter, SentListener, UpgradeTaskScheduler,
    OnApplyWindowInsetsListener, OnCompleteListener<Any>, OnReceiveContentViewBehavior,
    JsonTransform<Any>, UpgradeMessageListener, Transformer<Any, Any> {

    /**
     * Only absolute sizes are wrapped in a clamp; relative sizes are returned unchanged.
     */
    override fun apply(size: CornerSize): CornerSize {
        return if (size is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(size) else size
    }

    override fun countLength(text: Editable?): Int {
        // A null text counts as 0 characters.
        return text?.length ?: 0
    }

    override fun create(binding: ViewDataBinding, index: Int, referenceQueue: ReferenceQueue<ViewDataBinding>): androidx.databinding.w_2 {
        return ViewDataBindingKtx.StateFlowListener(binding, index, referenceQueue).getListener()
    }

    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        // Modes 10 to 13 pick a specific notification; every other mode falls through to o_2.a.
        when(mode){
            10 -> listener.onTransitionStart(transition, isReverse)
            11 -> listener.onTransitionEnd(transition, isReverse)
            12 -> androidx.transition.o_2.b(listener, transition, isReverse)
            13 -> androidx.transition.o_2.c(listener, transition, isReverse)
            else -> androidx.transition.o_2.a(listener, transition, isReverse)
        }
    }

    override fun onAnimationUpdate(animator: ValueAnimator, view: View) {
        when(mode){
            // The animator must produce Float values; any other value type fails this cast.
            25 -> view.translationX = animator.animatedValue as Float
            // One value drives both axes, so the view scales evenly; 0.5 halves both its width and
            // its height.
            26 -> (animator.animatedValue as Float).also {
                view.scaleX = it
                view.scaleY = it
            }
            27 -> view.translationY = animator.animatedValue as Float
            else -> view.alpha = animator.animatedValue as Float
        }
    }

    override fun onSent() = Unit

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when(mode){
            21 -> applyWindowInsets(view, windowInsets)
            17 -> {
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Returning CONSUMED stops the same insets from reaching child views.
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // This branch needs MarginLayoutParams; a view whose parent gives other params
                // fails this cast.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // Side insets become margins and top and bottom insets become padding, so the side
                // padding is reset to 0.
                layoutParams.leftMargin = insets.left
                layoutParams.rightMargin = insets.right
                // Assigning the params back makes the view pick up the changed margins.
                view.layoutParams = layoutParams
                view.setPadding(0, insets.top, 0, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        task.isComplete
    }

    /**
     * Returning the whole payload leaves all of it unconsumed, so default handling still receives
     * the content.
     */
    override fun onReceiveContent(payload: ContentInfoCompat): ContentInfoCompat {
        return payload
    }

    override fun scheduleTask(runnable: Runnable, delay: Long) {
        // The delay is passed through unchanged to the task manager.
        GaiaClientService.getTaskManager().schedule(runnable, delay)
    }

    /**
     * Any IOException from the reader is passed on to the caller unchanged.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        return when(mode){
            4 -> CrashlyticsReportJsonTransform.a.let { s ->
                CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder().also { builder ->
                    reader.beginObject()
                    // Unknown keys are skipped, so extra fields in the JSON do not stop the parse.
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "arch" -> builder.setArch(reader.nextString())
                            "libraryName" -> builder.setLibraryName(reader.nextString())
                            "buildId" -> builder.setBuildId(reader.nextString())
                            else -> reader.skipValue()
                        }
                    }
                    // Consumes the closing brace so the reader is left just past this object for
                    // whoever called parse.
                    reader.endObject()
                }
            }.build()
            5 -> CrashlyticsReportJsonTransform.a.let { s ->
                CrashlyticsReport.FilesPayload.File.builder().also { builder ->
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Contents arrive as Base64 text and are stored as raw bytes; malformed
                        // Base64 makes decode throw IllegalArgumentException.
                        when (reader.nextName()) {
                            "filename" -> builder.setFilename(reader.nextString())
                            "contents" -> builder.setContents(
                                Base64.decode(
                                    reader.nextString(),
                                    2
                                )
                            )
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
            }.build()
            6 -> CrashlyticsReportJsonTransform.a.let { s ->
                CrashlyticsReport.Session.Event.RolloutAssignment.builder().also { builder ->
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                            "parameterValue" -> builder.setParameterValue(reader.nextString())
                            "parameterKey" -> builder.setParameterKey(reader.nextString())
                            "rolloutVariant" -> builder.setRolloutVariant(
                                CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant.builder()
                                    .also { builder ->
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "rolloutId" -> builder.setRolloutId(reader.nextString())
                                                "variantId" -> builder.setVariantId(reader.nextString())
                                                else -> reader.skipValue()
                                            }
                                        }
                                        // The nested variant object is closed here, before the
                                        // outer loop reads its next name.
                                        reader.endObject()
                                    }.build()
                            )
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
            }.build()
            7 -> CrashlyticsReportJsonTransform.a.let { s ->
                CrashlyticsReport.Session.Event.Application.Execution.Thread.builder()
                    .also { builder ->
                        reader.beginObject()
                        while (reader.hasNext()) {
                            // The frames array is read by a dispatcher in mode 9, which matches no
                            // branch, so each frame goes through
                            // CrashlyticsReportJsonTransform.a(reader).
                            when (reader.nextName()) {
                                "importance" -> builder.setImportance(reader.nextInt())
                                "frames" -> builder.setFrames(
                                    CrashlyticsReportJsonTransform.d(reader, CallbackDispatcher(9)))
                                "name" -> builder.setName(reader.nextString())
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
            }.build()
            8 -> CrashlyticsReportJsonTransform.a.let { s ->
                CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
                    .also { builder ->
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                                "size" -> builder.setSize(reader.nextLong())
                                "name" -> builder.setName(reader.nextString())
                                "uuid" -> builder.setUuidFromUtf8Bytes(
                                    Base64.decode(
                                        reader.nextString(),
                                        2
                                    )
                                )
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
            }.build()
            else -> CrashlyticsReportJsonTransform.a(reader)
        }
    }

    override fun apply(input: Any): Any {
        // Mode 0 checks a cursor for rows, mode 1 maps cursor rows to transport contexts, and any
        // other mode turns a report into UTF-8 JSON bytes.
        return when(mode){
            // True when the query returned at least one row; zero rows gives false.
            0 -> (input as Cursor).count > 0
            // columns: backend name, priority, Base64 extras
            1 -> (input as Cursor).let {
                val result = mutableListOf<TransportContext>()
                // moveToNext starts before the first row and stops after the last, so every
                // remaining row becomes one context and an empty cursor gives an empty list.
                while (it.moveToNext()) {
                    result.add(
                        TransportContext.builder()
                            .setBackendName(it.getString(1))
                            .setPriority(PriorityMapping.valueOf(it.getInt(2)))
                            .setExtras(it.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) })
                            .build()
                    )
                }
                result
            }
            else -> DataTransportCrashlyticsReportSender.c.reportToJson(input as CrashlyticsReport)
                .toByteArray(Charset.forName("UTF-8"))
        }
    }
}
