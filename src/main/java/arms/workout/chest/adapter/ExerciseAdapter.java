/*
 * Lists exercises with a name in the saved language, a paused GIF loaded from assets for the saved
 * gender, and a reps label, and passes each row click to the OnExerciseClickListener given by the
 * caller. The language and gender come from the "app" shared preferences, read once in the
 * constructor. bindExercise loads the GIF into the shared currentGif field and then reads that
 * field to decide whether the reps label gets an "s" suffix.
 */
package arms.workout.chest.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import arms.workout.chest.R;
import arms.workout.chest.model.Exercise;

import io.realm.RealmList;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ExerciseAdapter extends RecyclerView.Adapter {

    public Context context;
    public RealmList<Exercise> exercises;
    /**
     * Value of the "lang" preference, "en" when unset; it picks which name getter bindExercise
     * uses.
     */
    public String language;
    private final OnExerciseClickListener listener;
    /**
     * Value of the "gender" preference, "woman" when unset; it becomes part of every GIF asset
     * name.
     */
    private final String gender;
    /**
     * Shared by all rows: it holds the drawable of the row bound last, or null after a failed
     * load, and the reps label reads it right after loading.
     */
    private GifDrawable currentGif;

    public ExerciseAdapter(Context context, RealmList<Exercise> exercises, OnExerciseClickListener listener) {
        this.exercises = exercises;
        this.listener = listener;
        this.context = context;
        // Preferences are read only here, so later changes to them are not seen by this adapter
        // instance.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app",Context.MODE_PRIVATE);
        language = sharedPreferences.getString("lang","en");
        gender = sharedPreferences.getString("gender","woman");
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ExerciseViewHolder createExerciseHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_exercise, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExercise((ExerciseViewHolder) holder, position);
    }

    public void bindExercise(final ExerciseViewHolder holder, int position) {

        final Exercise exercise = exercises.get(position);
        // "ar", "fr" and "es" choose the matching localized name; any other value, including the
        // default "en", uses getName.
        if (language.equals("ar")) {
            holder.nameText.setText(exercise.getName_ar());
        }else if (language.equals("fr")) {
            holder.nameText.setText(exercise.getName_fr());
        }else if (language.equals("es")) {
            holder.nameText.setText(exercise.getName_es());
        }else{
            holder.nameText.setText(exercise.getName());

        }

        try {
            // The asset name is the image name, "_", the gender and ".gif", e.g. image "squat"
            // with gender "woman" loads "squat_woman.gif".
            currentGif = new GifDrawable(context.getAssets(), exercise.getImage()+"_"+gender+".gif");
            holder.gifImage.setImageDrawable(currentGif);
            // stop() leaves the GIF paused in the list.
            currentGif.stop();
        } catch (IOException e) {
            // A missing or unreadable asset leaves currentGif null, so the reps label takes the
            // else branch, e.g. 30 reps show as "30s".
            e.printStackTrace();
            currentGif = null;
        }
        
        // animated exercises show plain reps, single-frame or missing ones a duration in seconds
        if (currentGif != null && currentGif.c()>1){
            holder.repsText.setText(String.valueOf(exercise.getReps()));
        }else{
            holder.repsText.setText(String.valueOf(exercise.getReps())+"s");
        }
        // The click handler is set again on every bind, so a click reports the exercise the row
        // shows now.
        holder.bindClickListener(exercise,listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExerciseHolder(parent, viewType);
    }

    public interface OnExerciseClickListener {
        void onExerciseClick(Exercise exercise);
    }
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, repsText;
        public GifImageView gifImage;


        public ExerciseViewHolder(View v) {
            super(v);

            nameText = v.findViewById(R.id.exercise_number);
            repsText = v.findViewById(R.id.exercise_reps);
            gifImage = v.findViewById(R.id.image);


        }

        /**
         * Sets the click handler on the whole row view; it hands this exercise to the listener.
         */
        public void bindClickListener(final Exercise exercise, final OnExerciseClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExerciseClick(exercise);
                }
            });
        }

    }

}
