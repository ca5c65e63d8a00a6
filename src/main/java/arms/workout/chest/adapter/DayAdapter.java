/*
 * Shows workout days as rows with a title, a date and a progress donut, colours checked days green
 * with a check icon, or a cup icon when the day has no exercises, and passes each row click to the
 * OnDayClickListener given by the caller. onCreateViewHolder builds a DayViewHolder,
 * onBindViewHolder fills it through bindDay, and bindDay ends by attaching the click handler for
 * that day.
 */
package arms.workout.chest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import arms.workout.chest.R;
import arms.workout.chest.model.ExerciseDay;

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.realm.RealmList;

public class DayAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The rows read on each bind; the item count is its size.
     */
    public RealmList<ExerciseDay> days;
    /**
     * Receives the ExerciseDay of a clicked row and is kept for the adapter's lifetime.
     */
    private final OnDayClickListener listener;

    public DayAdapter(Context context, RealmList<ExerciseDay> exerciseDays,OnDayClickListener listener) {
        this.days = exerciseDays;
        this.listener = listener;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DayViewHolder createDayHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_exercise_day, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }

    public void bindDay(final DayViewHolder holder, int position) {

        final ExerciseDay day = days.get(position);
        // The title is the day string resource followed directly by the day's name, with no
        // separator added.
        holder.nameText.setText(context.getResources().getString(R.string.day)+day.getName());
        holder.dateText.setText(day.getDate());
        // The same progress value drives the donut and its text, e.g. 40 gives "40%".
        holder.progressView.setProgress(day.getProgress());
        holder.progressView.setText(day.getProgress() + "%");
        // Only checked days are restyled here (green background, hidden donut, white title); there
        // is no branch that resets these views for unchecked days.
        if (day.isChecked()) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.green));
            holder.progressView.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            // A checked day with an empty exercise list shows the cup icon; otherwise it shows the
            // check icon.
            if (day.getExercises().size() == 0) {
                holder.checkIcon.setVisibility(View.GONE);
                holder.cupIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.cupIcon.setVisibility(View.GONE);
            }
        }
        
        // The click handler is set again on every bind, so a click reports the day the row shows
        // now.
        holder.bindClickListener(day,listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayHolder(parent, viewType);
    }

    public interface OnDayClickListener {
        void onDayClick(ExerciseDay day);
    }
    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText;
        public LinearLayout container;
        public DonutProgress progressView;

        public ImageView checkIcon,cupIcon;


        public DayViewHolder(View v) {
            super(v);

            nameText = v.findViewById(R.id.day);
            dateText = v.findViewById(R.id.date);
            container = v.findViewById(R.id.layout);
            progressView = v.findViewById(R.id.day_progress);
            checkIcon=v.findViewById(R.id.check_image);
            cupIcon=v.findViewById(R.id.cup);


        }
        

        /**
         * Sets the click handler on the whole row view; it captures this day and listener.
         */
        public void bindClickListener(final ExerciseDay day, final OnDayClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDayClick(day);
                }
            });
        }
    }
}
