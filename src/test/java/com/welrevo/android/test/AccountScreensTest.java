package com.welrevo.android.test;

import static com.welrevo.android.StandIns.await;
import static com.welrevo.android.StandIns.row;
import static com.welrevo.android.StandIns.snackbar;
import static com.welrevo.android.StandIns.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrevo.android.LoginActivityTest;
import com.welrevo.android.AppTest;
import com.welrevo.android.R;
import com.welrevo.android.StandIns;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.views.HeroPopupWindow;
import com.welrevo.stubs.TradingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * Password reset, inbox and help, from the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTest {

    /** Opens an entry of the My tab. */
    static <T extends Activity> T fromMy(int entryId, Class<T> type) throws Exception {
        // Returns the TestActivity that holds the tabs, after LoginActivityTest's sign-in.
        TestActivity activity = LoginActivityTest.openNativeScreens();
        MyFragment my = (MyFragment) NativeScreensTest.tab(activity, R.id.item_my);
        // Under Robolectric the click only records the started intent; next checks its class and
        // opens the activity with that same intent, so its extras reach the screen.
        my.getView().findViewById(entryId).performClick();
        return StandIns.next(activity, type);
    }

    /**
     * Each field is filled through type, so it has focus when its text changes, as it would under
     * a user's input.
     */
    static void fill(FindWordActivity find, String phone, String one, String two) {
        type(find.etPhone, phone);
        type(find.etWordOne, one);
        type(find.etWordTwo, two);
    }

    @Test
    public void passwordResetWithImageCodeSmsCodeAndCountdown() throws Exception {
        final FindWordActivity find = fromMy(R.id.ll_my_find_word, FindWordActivity.class);
        fill(find, "13800138000", "123456", "123456");
        find.tvSnsCode.performClick();
        // With valid fields, the code button requests an image code, and the popup field is set
        // once the image arrives.
        await(() -> find.windImageCode != null);
        assertNotNull(((ImageView) find.viewImageCode.findViewById(R.id.imagecode)).getDrawable());

        // a wrong image code: its message, and a new image in a new popup
        String issued = StandIns.trading.imageCode("13800138000");
        final HeroPopupWindow first = find.windImageCode;
        ((EditText) find.viewImageCode.findViewById(R.id.imagecode_input)).setText(issued.equals("0000") ? "1111" : "0000");
        find.viewImageCode.findViewById(R.id.imagecode_confirm).performClick();
        // A wrong code makes the screen build a new popup, so the wait ends when the field refers
        // to a window other than first.
        await(() -> find.windImageCode != first);
        assertEquals(find.getString(R.string.code_err), snackbar(find));

        // the right one sends the SMS code and starts the countdown
        ((EditText) find.viewImageCode.findViewById(R.id.imagecode_input)).setText(StandIns.trading.imageCode("13800138000"));
        find.viewImageCode.findViewById(R.id.imagecode_confirm).performClick();
        // The countdown disables the button, and its first shown value is at least 59.
        await(() -> !find.tvSnsCode.isEnabled());
        assertEquals(find.getString(R.string.code_success), snackbar(find));
        assertTrue(Integer.parseInt(find.tvSnsCode.getText().toString()) >= 59);
        // Moves the main looper's clock 61 seconds ahead, past the end of a countdown that started
        // at 59 or more, so the button is re-enabled with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", find.tvSnsCode.getText().toString());
        assertTrue(find.tvSnsCode.isEnabled());

        // a wrong SMS code is refused, the right one changes the password
        type(find.etSnsCode, "000000".equals(StandIns.trading.smsCode("13800138000")) ? "111111" : "000000");
        find.btnEdit.performClick();
        await(() -> "短信验证码错误".equals(snackbar(find)));
        assertFalse(find.isFinishing());
        type(find.etSnsCode, StandIns.trading.smsCode("13800138000"));
        find.btnEdit.performClick();
        // A successful reset finishes the activity.
        await(find::isFinishing);
        assertEquals("您已修改成功", snackbar(find));
    }

    @Test
    public void passwordResetFieldChecks() {
        // Opened directly without login, since these checks need no server answer.
        FindWordActivity find = StandIns.open(FindWordActivity.class, new Intent());
        // "1300" is too short for a phone number and gets one tip; emptying the field gets a
        // different tip.
        type(find.etPhone, "1300");
        assertEquals("请输入正确的手机号", find.tvPhoneTips.getText().toString());
        find.etPhone.setText("");
        assertEquals("手机号无能为空", find.tvPhoneTips.getText().toString());
        // With no phone number, the code button only shows a message and sends no request.
        find.tvSnsCode.performClick();
        assertEquals("手机号或密码不为空", snackbar(find));

        // The mismatch tip appears under the first password and clears once both fields match.
        fill(find, "13800138000", "abc", "abd");
        assertEquals("两次输入密码不一致", find.tvPassordOneTips.getText().toString());
        find.etWordTwo.setText("abc");
        assertEquals("", find.tvPassordOneTips.getText().toString());
        // The first field gets focus before it changes, so the passwords differ again and the code
        // request is refused.
        find.etWordOne.requestFocus();
        find.etWordOne.setText("abcd");
        find.tvSnsCode.performClick();
        assertEquals("密码不一致", snackbar(find));
        // with an SMS code too, passwords that no longer match are not submitted
        type(find.etSnsCode, "123456");
        // Even with an SMS code, mismatched passwords are not sent; the screen asks for the
        // missing details instead.
        find.btnEdit.performClick();
        assertEquals("请补充完整修改信息", snackbar(find));

        // a refused login after a reset keeps the stored session
        find.getSharedPreferences("register", 0).edit().putString("token", "kept").commit();
        // A 400 reply injected into the login handler shows the SMS-error message, leaves the
        // stored token as it was and keeps the screen open.
        SymbolScreenTest.answer(FindWordActivity.handlerFindLoginResult, "{'status':400,'message':'bad'}");
        assertEquals("短信验证码错误", snackbar(find));
        assertEquals("kept", find.getSharedPreferences("register", 0).getString("token", null));
        assertFalse(find.isFinishing());
    }

    @Test
    public void passwordResetThatCannotReachTheServerSaysSo() throws Exception {
        final FindWordActivity find = StandIns.open(FindWordActivity.class, new Intent());
        fill(find, "13800138000", "123456", "123456");
        type(find.etSnsCode, "123456");
        String site = StandIns.trading.site();
        StandIns.trading.close();
        try {
            find.btnEdit.performClick();
            await(() -> "短信验证码错误".equals(snackbar(find)));
        } finally {
            // Done in finally so later tests get a server even if the wait times out; the static
            // field is replaced because other tests read it.
            StandIns.trading = new TradingServer(Integer.parseInt(site.replaceAll(".*:(\\d+)/", "$1")));
        }
    }

    @Test
    public void inboxListEditSelectAllDeleteAndMarkRead() throws Exception {
        final InboxActivity inbox = fromMy(R.id.ll_my_inbox, InboxActivity.class);
        // The adapter is set only when the list answer arrives.
        await(() -> inbox.rvSymbol.getAdapter() != null);
        assertEquals(5, inbox.rvSymbol.getAdapter().getItemCount());
        assertEquals(View.GONE, inbox.tvDefault.getVisibility());
        assertEquals("节假日交易时间调整", StandIns.text(row(inbox.rvSymbol, 0), R.id.tv_message_title));
        // Checkboxes are hidden outside edit mode.
        assertEquals(View.GONE, row(inbox.rvSymbol, 0).findViewById(R.id.cb_message).getVisibility());

        // Edit mode shows the delete bar and each row's checkbox.
        inbox.llEdit.performClick();
        assertEquals(View.VISIBLE, inbox.llDelete.getVisibility());
        assertEquals(View.VISIBLE, row(inbox.rvSymbol, 0).findViewById(R.id.cb_message).getVisibility());
        inbox.checkBoxAll.setChecked(true);
        // Select-all fills the delete list with every id in list order, 5 down to 1.
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), HeroData.getMessageDelete());
        ((CheckBox) row(inbox.rvSymbol, 0).findViewById(R.id.cb_message)).setChecked(false);
        // After row 0 (id 5) is unchecked, the mark-read list holds the four ids still checked.
        assertEquals(Arrays.asList("4", "3", "2", "1"), HeroData.getMessageMarkRead());
        ((CheckBox) row(inbox.rvSymbol, 2).findViewById(R.id.cb_message)).setChecked(false);
        inbox.tvDelete.performClick();
        // Unchecking row 2 (id 3) left 4, 2 and 1, which delete joins with commas into
        // deleteString; it also empties the mark-read list.
        assertEquals("4,2,1", inbox.deleteString);
        assertTrue(HeroData.getMessageMarkRead().isEmpty());

        // Select-all is turned off and only row 1 (id 4) is checked; mark-read also writes
        // deleteString, here "4", and empties the delete list.
        inbox.checkBoxAll.setChecked(false);
        ((CheckBox) row(inbox.rvSymbol, 1).findViewById(R.id.cb_message)).setChecked(true);
        inbox.tvMarkRead.performClick();
        assertEquals("4", inbox.deleteString);
        assertTrue(HeroData.getMessageDelete().isEmpty());

        // Cancel leaves edit mode and hides the checkboxes again.
        inbox.llCancel.performClick();
        assertEquals(View.GONE, row(inbox.rvSymbol, 0).findViewById(R.id.cb_message).getVisibility());
    }

    @Test
    public void inboxTabListsOnlyItsType() throws Exception {
        final InboxActivity inbox = fromMy(R.id.ll_my_inbox, InboxActivity.class);
        await(() -> inbox.rvSymbol.getAdapter() != null);
        inbox.tabLayout.getTabAt(2).select();
        await(() -> inbox.rvSymbol.getAdapter().getItemCount() == 2);
        assertEquals("节假日交易时间调整", StandIns.text(row(inbox.rvSymbol, 0), R.id.tv_message_title));
        assertEquals("系统维护公告", StandIns.text(row(inbox.rvSymbol, 1), R.id.tv_message_title));
        // a reload, as after a delete, keeps the tab's type
        SymbolScreenTest.answer(InboxActivity.handlerInboxMessageDeleteTest, "{'status':200}");
        await(() -> inbox.rvSymbol.getAdapter().getItemCount() > 0);
        assertEquals(2, inbox.rvSymbol.getAdapter().getItemCount());
    }

    @Test
    public void inboxWithoutMessagesShowsItsEmptyState() throws Exception {
        final InboxActivity inbox = fromMy(R.id.ll_my_inbox, InboxActivity.class);
        await(() -> inbox.rvSymbol.getAdapter() != null);
        // An empty data array shows the empty state and leaves zero rows.
        SymbolScreenTest.answer(InboxActivity.handlerInboxMessageListTest, "{\"status\":200,\"data\":[]}");
        assertEquals(View.VISIBLE, inbox.tvDefault.getVisibility());
        assertEquals(0, inbox.rvSymbol.getAdapter().getItemCount());
    }

    @Test
    public void helpListOpensAnArticle() throws Exception {
        final UseHelpActivity help = fromMy(R.id.ll_my_help, UseHelpActivity.class);
        assertEquals("使用帮助", help.tvTitle.getText().toString());
        await(() -> help.recyclerView.getAdapter() != null);
        assertEquals(3, help.recyclerView.getAdapter().getItemCount());
        // Clicking row 1 starts the detail screen with type "help" and article_id "help-2".
        row(help.recyclerView, 1).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals("help", intent.getStringExtra("type"));
        assertEquals("help-2", intent.getStringExtra("article_id"));

        // Opened directly with that intent; the content arrives asynchronously.
        final HelpDetailActivity detail = StandIns.open(HelpDetailActivity.class, intent);
        await(() -> detail.tvContent.getText().length() > 0);
        assertEquals("使用帮助（2）", detail.tvTitle.getText().toString());
        assertTrue(detail.tvContent.getText().toString().contains("本文介绍使用帮助的第2部分。"));
    }

    @Test
    public void eachKindHasItsTitleAndAnEmptyKindItsHint() throws Exception {
        // Logs in first, then opens each kind directly with its flag.
        LoginActivityTest.openNativeScreens();
        final UseHelpActivity course = StandIns.open(UseHelpActivity.class, new Intent().putExtra("flag", "course"));
        assertEquals("交易学堂", course.tvTitle.getText().toString());
        await(() -> course.recyclerView.getAdapter() != null);
        assertEquals("交易学堂（1）", StandIns.text(row(course.recyclerView, 0), R.id.tv_help_title));
        final UseHelpActivity read = StandIns.open(UseHelpActivity.class, new Intent().putExtra("flag", "read"));
        assertEquals("新手必读", read.tvTitle.getText().toString());
        // an answer of another shape shows the hint
        SymbolScreenTest.answer(UseHelpActivity.handlerUseHelpList, "{'status':200,'data':'none'}");
        assertEquals(View.VISIBLE, read.tvDefalutHint.getVisibility());
        // An unknown flag shows the hint and never sets an adapter.
        final UseHelpActivity other = StandIns.open(UseHelpActivity.class, new Intent().putExtra("flag", "other"));
        await(() -> other.tvDefalutHint.getVisibility() == View.VISIBLE);
        assertEquals(null, other.recyclerView.getAdapter());
    }
}
