/*
 * Two tables from vmupgrade enum ordinals to case numbers, filled once in the static initialiser.
 * ResumePoint maps COMMIT to 1, PRE_REBOOT 2, POST_REBOOT 3, PRE_VALIDATE 4, POST_COMMIT 5 and
 * START 6. ConfirmationType maps TRANSFER_COMPLETE to 1, COMMIT 2, IN_PROGRESS 3,
 * BATTERY_LOW_ON_DEVICE 4 and WARNING_FILE_IS_DIFFERENT 5. Unlisted constants read 0.
 */
package gaia;

import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;

public abstract class VmUpgradeSwitchMap
{
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint = new int[ResumePoint.values().length];
    /**
     * Declared final without an initializer, so it is assigned exactly once in the static block,
     * after every ResumePoint entry is stored.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType;

    static
    {
        // Each store has its own try, so a NoSuchFieldError for one absent constant skips only
        // that entry while the rest are still filled.
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.COMMIT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.PRE_REBOOT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.POST_REBOOT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.PRE_VALIDATE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.POST_COMMIT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ResumePoint[ResumePoint.START.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        // Sized by ConfirmationType.values().length, independently of the ResumePoint table, so
        // each array has one slot per constant of its own enum.
        $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType = new int[ConfirmationType.values().length];
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType[ConfirmationType.TRANSFER_COMPLETE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType[ConfirmationType.COMMIT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType[ConfirmationType.IN_PROGRESS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType[ConfirmationType.BATTERY_LOW_ON_DEVICE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$vmupgrade$data$ConfirmationType[ConfirmationType.WARNING_FILE_IS_DIFFERENT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
