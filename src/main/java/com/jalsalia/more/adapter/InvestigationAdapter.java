/*
 * Binds a list of single-choice questions to list rows, each row a title plus a RadioGroup rebuilt
 * from that question's answers. A pick is written back into the question entity as its checked id,
 * so the entities, not the views, keep the answers when rows are recycled. After every pick the
 * adapter checks whether all questions have an answer and reports the result to the optional
 * InvestigationStateListener.
 */
package com.jalsalia.more.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.more.entity.InvestAnswerEntity;
import com.jalsalia.more.entity.InvestQuestionEntity;

import java.util.List;

public class InvestigationAdapter extends BaseAdapter {

    private Context context;
    private List<InvestQuestionEntity> questions;
    private InvestigationStateListener listener;

    public InvestigationAdapter(Context context, List<InvestQuestionEntity> questions,
                                InvestigationStateListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_investigation_single, null);
            viewHolder = new ViewHolder();
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.item_investigation_title);
            viewHolder.rg = (RadioGroup) convertView.findViewById(R.id.item_investigation_rg);
            convertView.setTag(viewHolder);
        }
        final InvestQuestionEntity q = questions.get(position);
        viewHolder.txtTitle.setText(q.getTitle());
        // The listener is removed first so that clearing the group and restoring the saved check
        // below do not fire onCheckedChanged, which would overwrite the entity or report a state
        // change.
        viewHolder.rg.setOnCheckedChangeListener(null);
        viewHolder.rg.removeAllViews();
        for (int i = 0; i < q.getAnswers().size(); i++) {
            RadioButton rb = new RadioButton(context);
            // The answer id is kept on the button's tag and compared as a string, so an id of 5
            // matches a checked id of "5".
            rb.setTag(((InvestAnswerEntity) q.getAnswers().get(i)).getId());
            rb.setText(((InvestAnswerEntity) q.getAnswers().get(i)).getTitle());
            rb.setTextColor(context.getResources().getColor(R.color.black));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            rb.setButtonDrawable(R.drawable.radio_valid);
            viewHolder.rg.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // check runs after addView because the button has no id of its own until the
            // RadioGroup assigns one when it is added.
            if (("" + rb.getTag()).equals(q.getCheckedID())) viewHolder.rg.check(rb.getId());
        }
        viewHolder.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                q.setCheckedID("" + rb.getTag());
                changeState();
            }
        });


        return convertView;
    }

    /**
     * An answer counts only if the checked id is non-empty; one unanswered question makes the
     * result false, and an empty list gives true.
     */
    private void changeState() {
        boolean isAll = true;
        for (InvestQuestionEntity question : questions) {
            isAll = isAll && !TextUtils.isEmpty(question.getCheckedID());
        }
        if (listener != null) listener.change(isAll);
    }

    public class ViewHolder {
        TextView txtTitle;
        RadioGroup rg;
    }
}
