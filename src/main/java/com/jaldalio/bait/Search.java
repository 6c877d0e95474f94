package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Search extends AppCompatActivity {
}
