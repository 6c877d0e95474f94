package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Penukaran extends AppCompatActivity {
}
