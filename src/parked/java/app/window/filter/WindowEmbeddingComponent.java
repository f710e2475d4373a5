package app.window.filter;

import androidx.window.extensions.embedding.ActivityEmbeddingComponent;

// Empty implementation of the activity embedding extension interface
public final class WindowEmbeddingComponent implements ActivityEmbeddingComponent {
}
