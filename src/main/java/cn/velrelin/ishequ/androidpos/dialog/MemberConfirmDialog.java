/*
 * Lets the cashier look up a member by phone number or member code, check the returned record, and
 * bind it to the sale or release an existing binding. initView wires the buttons and, when a
 * keyword was supplied through withKeyword, runs the first search at once. doSearch clears the
 * previous result, calls PosApiClient.searchMember and fills the candidate card from the reply.
 * mCandidateMember holds the record the confirm button binds, and mSearchSeq lets only the newest
 * reply change it. show sizes the window once the dialog is displayed.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

public class MemberConfirmDialog extends BaseDialog {

    /**
     * When non-null, the dialog shows this member with an unbind button; otherwise that card is
     * hidden.
     */
    private final PosMemberDto mCurrentBoundMember;
    private final OnMemberOperateListener mListener;

    /**
     * Set only by a reply to the current search and cleared when each search starts, so confirming
     * never binds a record from an older query.
     */
    private PosMemberDto mCandidateMember;

    /**
     * Increases with every search. Only the reply to the latest search updates the dialog.
     */
    private int mSearchSeq;

    /**
     * A keyword typed before the dialog opened. It fills the search box and is looked up at once.
     */
    private String mKeyword;

    public interface OnMemberOperateListener {
        void onMemberConfirmed(PosMemberDto member);
        void onMemberUnbound();
    }

    public MemberConfirmDialog(Context context, PosMemberDto boundMember, OnMemberOperateListener listener) {
        super(context);
        this.mCurrentBoundMember = boundMember;
        this.mListener = listener;
    }

    /**
     * Returns the dialog for chaining. initView reads mKeyword, so the keyword triggers a search
     * only if set before initView runs.
     */
    public MemberConfirmDialog withKeyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_member_confirm;
    }

    /**
     * The fields below are filled by MemberConfirmDialog_ViewBinding from these layout ids and
     * stay null until that binding has run.
     */
    @BindView(R.id.tv_dialog_close)
    TextView tvDialogClose;
    @BindView(R.id.et_member_search_input)
    EditText etMemberSearchInput;
    @BindView(R.id.btn_do_search_member)
    TextView btnDoSearchMember;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.layout_member_candidate_card)
    LinearLayout layoutMemberCandidateCard;
    @BindView(R.id.tv_candidate_name)
    TextView tvCandidateName;
    @BindView(R.id.tv_candidate_level)
    TextView tvCandidateLevel;
    @BindView(R.id.tv_candidate_phone)
    TextView tvCandidatePhone;
    @BindView(R.id.tv_candidate_code)
    TextView tvCandidateCode;
    @BindView(R.id.layout_current_bound_card)
    LinearLayout layoutCurrentBoundCard;
    @BindView(R.id.tv_bound_member_desc)
    TextView tvBoundMemberDesc;
    @BindView(R.id.btn_unbind_member)
    TextView btnUnbindMember;
    @BindView(R.id.btn_cancel_member_dialog)
    TextView btnCancelMemberDialog;
    @BindView(R.id.btn_confirm_bind_member)
    TextView btnConfirmBindMember;

    @Override
    protected void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvDialogClose.setOnClickListener(v -> dismiss());
        btnCancelMemberDialog.setOnClickListener(v -> dismiss());

        // 初始化当前绑定状态
        if (mCurrentBoundMember != null) {
            layoutCurrentBoundCard.setVisibility(View.VISIBLE);
            tvBoundMemberDesc.setText(mCurrentBoundMember.getName() + " (" + mCurrentBoundMember.getMaskedTelephone() + ")");
            // Notifies the listener, then shows a toast and closes, without asking again.
            btnUnbindMember.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMemberUnbound();
                }
                Toast.makeText(getContext(), "已解除会员绑定，恢复为散客", Toast.LENGTH_SHORT).show();
                dismiss();
            });
        } else {
            layoutCurrentBoundCard.setVisibility(View.GONE);
        }

        // 搜索逻辑
        btnDoSearchMember.setOnClickListener(v -> doSearch());

        // 软键盘的搜索键或回车键触发查询
        etMemberSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the IME search action and a hardware Enter key; only Enter's key-down
            // searches, and its key-up falls through unconsumed. Returning true consumes the
            // event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                doSearch();
                return true;
            }
            return false;
        });

        // 确认操作绑定
        btnConfirmBindMember.setOnClickListener(v -> {
            // The confirm button is hidden until a search succeeds, and this check also ignores
            // clicks while no candidate is held.
            if (mCandidateMember == null) {
                return;
            }
            if (mListener != null) {
                mListener.onMemberConfirmed(mCandidateMember);
            }
            Toast.makeText(getContext(), "已绑定会员：" + mCandidateMember.getName(), Toast.LENGTH_SHORT).show();
            dismiss();
        });

        if (!TextUtils.isEmpty(mKeyword)) {
            etMemberSearchInput.setText(mKeyword);
            doSearch();
        }
    }

    private void doSearch() {
        String query = etMemberSearchInput.getText().toString().trim();
        // An empty query stops with a toast before anything is reset, so the previous candidate
        // stays on screen.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getContext(), "请输入会员手机号或会员编号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 查询中重置界面显示
        layoutMemberCandidateCard.setVisibility(View.GONE);
        btnConfirmBindMember.setVisibility(View.GONE);
        mCandidateMember = null;
        // Each callback compares this captured number with the field and drops itself if a newer
        // search has started; if replies to searches 1 and 2 arrive in reverse order, only search
        // 2's result is shown.
        final int searchSeq = ++mSearchSeq;
        tvSearchHint.setText("正在精确查询会员信息...");
        tvSearchHint.setTextColor(getContext().getResources().getColor(R.color.pos_text_muted));

        PosApiClient.getInstance().searchMember(query, new PosApiClient.ApiCallback<PosMemberDto>() {
            @Override
            public void onSuccess(PosMemberDto data) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                // A null reply counts as no match: the hint changes, but the card and confirm
                // button stay hidden.
                if (data == null) {
                    tvSearchHint.setText("未查找到匹配的会员信息，请核对手机号或编号");
                    tvSearchHint.setTextColor(getContext().getResources().getColor(R.color.pos_text_muted));
                    return;
                }
                mCandidateMember = data;
                tvSearchHint.setText("查询成功，请核对会员身份并人工确认：");
                tvSearchHint.setTextColor(getContext().getResources().getColor(R.color.pos_brand_orange));

                layoutMemberCandidateCard.setVisibility(View.VISIBLE);
                // A missing name or code is shown as a placeholder so the card never shows null.
                tvCandidateName.setText(data.getName() != null ? data.getName() : "未命名");
                // Only a level of REGULAR, in any letter case, gets the regular label; any other
                // value, including null, gets the registered label.
                tvCandidateLevel.setText("REGULAR".equalsIgnoreCase(data.getMemberLevel()) ? "普通会员" : "注册会员");
                tvCandidatePhone.setText(data.getMaskedTelephone());
                tvCandidateCode.setText(data.getCode() != null ? data.getCode() : "-");
                btnConfirmBindMember.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error, int code) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                // The hint and a toast both show the error; the candidate stays null, so nothing
                // can be confirmed.
                tvSearchHint.setText("查询失败: " + error);
                tvSearchHint.setTextColor(getContext().getResources().getColor(R.color.pos_text_sub));
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null && getContext() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            
            int maxWidthDp = 500;
            int maxWidthPx = CommonUtils.dip2px(getContext(), maxWidthDp);
            int preferredWidth = (int) (dm.widthPixels * 0.90f);
            int finalWidth = Math.min(preferredWidth, maxWidthPx);
            
            getWindow().setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
