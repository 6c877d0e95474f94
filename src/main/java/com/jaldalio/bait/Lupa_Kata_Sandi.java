package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Lupa_Kata_Sandi extends AppCompatActivity {
}
