// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's More tab (com.jalsalia.more): feedback
 * (App0066) and the questionnaire (App0067, App0068). Feedback and answers are kept in the store,
 * with the user when the "ssid" field is a login token. These screens read Status "1" as success.
 */
class OldMoreApi {

    private static final String DONE = "1";
    private static final String FAILED = "2";

    static void register(StubServer server, Store store) {
        server.oldRoute("App0066", call -> feedback(store, call));
        server.oldRoute("App0067", call -> new OldAnswer("0", "", questionnaire(store)));
        server.oldRoute("App0068", call -> answer(store, call));
    }

    /** Keeps the feedback's kind ("title") and text ("content"). */
    private static OldAnswer feedback(Store store, Call call) {
        Store.Feedback feedback = new Store.Feedback();
        feedback.userId = call.user == null ? null : call.user.userId;
        feedback.title = call.param("title");
        feedback.content = call.param("content");
        store.feedbacks.add(feedback);
        return new OldAnswer(DONE, "提交成功，感谢您的反馈", "");
    }

    /** OrgInvestResultEntity: question [{ID, title, type}] and answer [{ID, fID, title, type}] (fID: the question's ID). */
    private static Object questionnaire(Store store) {
        List<Object> questions = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        for (Store.Question question : store.questions) {
            questions.add(obj("ID", question.id, "title", question.title, "type", "1"));
            for (Store.Choice choice : question.choices) {
                answers.add(obj("ID", choice.id, "fID", question.id, "title", choice.title, "type", "1"));
            }
        }
        return obj("question", questions, "answer", answers);
    }

    /** "answer": the chosen answer ID of each question, in order, joined by commas. */
    private static OldAnswer answer(Store store, Call call) {
        String[] chosen = call.param("answer") == null ? new String[0] : call.param("answer").split(",", -1);
        if (chosen.length != store.questions.size()) {
            return new OldAnswer(FAILED, "请回答所有问题", "");
        }
        for (int i = 0; i < chosen.length; i++) {
            boolean found = false;
            for (Store.Choice choice : store.questions.get(i).choices) {
                found |= choice.id.equals(chosen[i]);
            }
            if (!found) {
                return new OldAnswer(FAILED, "请回答所有问题", "");
            }
        }
        Store.Answers answers = new Store.Answers();
        answers.userId = call.user == null ? null : call.user.userId;
        answers.choiceIds.addAll(Arrays.asList(chosen));
        store.questionnaireAnswers.add(answers);
        return new OldAnswer(DONE, "提交成功，感谢您的参与", "");
    }
}
