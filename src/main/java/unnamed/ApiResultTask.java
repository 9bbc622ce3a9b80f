package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Main-thread end of PartnerApiTask: kind 0 takes the PUT /api/me reply (my display name), kind 1 the
 * PUT /api/partner/name reply. A saved value is stored and shown; a refusal shows the server's message.
 * The completion callback runs either way.
 */
public final class ApiResultTask implements Runnable {
    public final int kind;
    public final Result2 result;
    public final PartnerConnection connection;
    public final String value;
    public final Function0 onDone;

    public ApiResultTask(Result2 result, PartnerConnection connection, String value, Function0 onDone) {
        this.kind = 0;
        this.result = result;
        this.connection = connection;
        this.value = value;
        this.onDone = onDone;
    }

    public ApiResultTask(PartnerConnection connection, Result2 result, Function0 onDone, String value) {
        this.kind = 1;
        this.result = result;
        this.connection = connection;
        this.value = value;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        ConnectFragment view = connection.view;
        if (!result.success) {
            view.showActionResult(StringUtils.isBlank(result.message)
                    ? AppUtils.chooserStringsFor(PrefsHelper.getLanguage(connection.context)).failureText : result.message, false);
        } else if (kind == 0) {
            PrefsHelper.saveDisplayName(connection.context, value);
            view.runOnUi(new SendClickListener(value, view, Boolean.TRUE));
            view.showActionResult(result.message, true);
        } else {
            // Stores the name, starts the 60 s throttle and tells the view and the socket peers.
            connection.updatePartnerName(null, value);
        }
        onDone.invoke();
    }
}
