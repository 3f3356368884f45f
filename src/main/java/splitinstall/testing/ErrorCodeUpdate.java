/*
 * Serves two roles keyed on one int. As a StateUpdate it moves the current session to status 6
 * with that int as the error code. As a StackTraceTrimmer it uses the same int as the cap on
 * consecutive copies of a repeated run of frames.
 */
package splitinstall.testing;

import java.util.ArrayList;
import java.util.HashMap;

import trace.StackTraceTrimmer;

public final class ErrorCodeUpdate implements StateUpdate, StackTraceTrimmer {
    public final int errorCode;

    public ErrorCodeUpdate(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final splitinstall.ServerItem update(splitinstall.ServerItem state) {
        int i = this.errorCode;
        int flag = LocalInstallManager.flag;
        // With no session there is nothing to fail, so the update yields null.
        if (state == null) {
            return null;
        }
        // Session id, byte counts and split files carry over; module names are copied into a fresh
        // list, or an empty one if absent.
        return splitinstall.ServerItem.create(state.sessionId(), 6, i, state.bytesDownloaded(), state.totalBytesToDownload(),
                state.moduleNames() != null ? new ArrayList(state.moduleNames()) : new ArrayList(),
                state.splitFiles());
    }

    // Keeps a repeated run of frames at most errorCode times in a row and drops further repeats.
    @Override
    public final StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackTraceElements) {
        HashMap map = new HashMap();
        StackTraceElement[] array = new StackTraceElement[stackTraceElements.length];
        int repeats = 1;
        int i = 0;
        int next;
        for (int index = 0; index < stackTraceElements.length; index = next + 1) {
            StackTraceElement element = stackTraceElements[index];
            Integer num = (Integer) map.get(element);
            singleFrame: {
                if (num != null) {
                    int intValue = num;
                    // A frame last seen distance steps back marks a candidate repeat of the run
                    // between the two positions, checked only if a full copy fits before the end.
                    int distance = index - intValue;
                    if (index + distance <= stackTraceElements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= distance) {
                                int span = index - num.intValue();
                                if (repeats < this.errorCode) {
                                    System.arraycopy(stackTraceElements, index,
                                            array, i, span);
                                    i += span;
                                    repeats++;
                                }
                                span--;
                                next = span + index;
                                // The whole run is consumed and the loop resumes right after it;
                                // only the run's first frame has its map index refreshed below.
                                break singleFrame;
                            }
                            if (!stackTraceElements[intValue + offset].equals(stackTraceElements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                array[i] = stackTraceElements[index];
                i++;
                repeats = 1;
                next = index;
            }
            map.put(element, index);
        }
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[i];
        System.arraycopy(array, 0, stackTraceElementArr, 0, i);
        // For A B A B A B with a cap of 2, the third A B is dropped and A B A B is returned; when
        // nothing is dropped the input array itself comes back.
        if (i < stackTraceElements.length) {
            return stackTraceElementArr;
        }
        return stackTraceElements;
    }
}
